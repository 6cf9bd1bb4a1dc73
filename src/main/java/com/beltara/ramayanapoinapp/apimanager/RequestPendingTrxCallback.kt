/*
 * Relays a pending-transaction reply as text. On a true status the message string goes to
 * onSuccess; on a false status it goes to onApiError only if checkAuth returns true.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.koushikdutta.async.future.FutureCallback
import org.json.JSONObject

class RequestPendingTrxCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {
    override fun onCompleted(e: Exception?, s: String?) {
        if (RamaApiManager.checkJson(s, apiResponse) != null) {
            val jsonObj = JSONObject(s)
            if (jsonObj.getBoolean("status")) {
                apiResponse!!.onSuccess(jsonObj.getString("message"))
            } else if (RamaApiManager.checkAuth(jsonObj)) {
                apiResponse!!.onApiError(jsonObj.getString("message"))
            }
        }
    }
}
