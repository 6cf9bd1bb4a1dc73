/*
 * A single shared handler for the registration check, which reports to RamaApiManager.mApiResponse
 * and not to a listener passed in. It reaches whichever listener is stored there when the reply
 * arrives.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.koushikdutta.async.future.FutureCallback
import org.json.JSONObject

internal object RequestExistRegCallback : FutureCallback<String> {

    override fun onCompleted(e: Exception?, result: String?) {
        RamaApiManager.checkJson(result, RamaApiManager.mApiResponse) ?: return
        val json = JSONObject(result)
        if (json.getBoolean("status")) {
            val message = json.getString("message")
            RamaApiManager.mApiResponse!!.onSuccess(message)
        } else {
            val message = json.getString("message")
            RamaApiManager.mApiResponse!!.onApiError(message)
        }
    }
}
