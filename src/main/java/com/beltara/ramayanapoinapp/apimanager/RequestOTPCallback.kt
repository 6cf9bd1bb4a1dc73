/*
 * Reports the result of an OTP request to the shared RamaApiManager.mApiResponse listener,
 * choosing success or error from the response's status flag.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.koushikdutta.async.future.FutureCallback
import org.json.JSONObject

object RequestOTPCallback : FutureCallback<String> {
    override fun onCompleted(e: Exception?, s: String?) {
        // The body is parsed only after checkJson returns non-null; the message goes to onSuccess
        // or onApiError.
        if (RamaApiManager.checkJson(s, RamaApiManager.mApiResponse) != null) {
            val jsonObj = JSONObject(s)
            if (jsonObj.getBoolean("status")) {
                RamaApiManager.mApiResponse!!.onSuccess(jsonObj.getString("message"))
            } else {
                RamaApiManager.mApiResponse!!.onApiError(jsonObj.getString("message"))
            }
        }
    }
}
