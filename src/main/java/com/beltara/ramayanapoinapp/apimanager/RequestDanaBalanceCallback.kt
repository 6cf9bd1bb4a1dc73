/*
 * Handles a balance reply by passing the "message" value to onSuccess as a plain string, with no
 * numeric parsing. On a false status, the message goes to onApiError only when checkAuth allows
 * it.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.koushikdutta.async.future.FutureCallback
import org.json.JSONObject

internal class RequestDanaBalanceCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {

    override fun onCompleted(e: Exception?, result: String?) {
        RamaApiManager.checkJson(result, apiResponse) ?: return
        val json = JSONObject(result)
        if (json.getBoolean("status")) {
            val message = json.getString("message")
            // Any number in "message" reaches the listener as text, for example "1500" and not
            // 1500.
            apiResponse!!.onSuccess(message)
        } else if (RamaApiManager.checkAuth(json)){
            val message = json.getString("message")
            apiResponse!!.onApiError(message)
        }
    }
}
