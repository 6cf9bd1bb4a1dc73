/*
 * Handles the server reply to a voucher purchase. On a true "status",
 * RamaApiManager.requestMyProfile(null) is started first, and then the reply's "message" text goes
 * to onSuccess. On a false status, the message goes to onApiError only if checkAuth allows it.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.koushikdutta.async.future.FutureCallback
import org.json.JSONObject

internal class RequestBuyVoucherCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {

    override fun onCompleted(e: Exception?, result: String?) {
        RamaApiManager.checkJson(result, apiResponse) ?: return
        val json = JSONObject(result)
        if (json.getBoolean("status")) {
            // Runs before the listener is told of success, so the profile request is always made
            // when the purchase succeeds.
            RamaApiManager.requestMyProfile(null)
            val message = json.getString("message")
            apiResponse!!.onSuccess(message)
        } else if (RamaApiManager.checkAuth(json)){
            val message = json.getString("message")
            apiResponse!!.onApiError(message)
        }
    }

}
