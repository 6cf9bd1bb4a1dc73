/*
 * Reports a resend-OTP response to the shared RamaApiManager.mApiResponse listener, choosing
 * success or error from the status flag.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.koushikdutta.async.future.FutureCallback
import org.json.JSONObject

object ResendOTPCallback : FutureCallback<String> {
    override fun onCompleted(e: Exception?, s: String?) {
        // The result is used only as a null check; the body is parsed again from s.
        val checkedJson = RamaApiManager.checkJson(s, RamaApiManager.mApiResponse)
        if (checkedJson != null) {
            val jsonObj = JSONObject(s)
            if (jsonObj.getBoolean("status")) {
                RamaApiManager.mApiResponse!!.onSuccess(jsonObj.getString("message"))
            } else {
                RamaApiManager.mApiResponse!!.onApiError(jsonObj.getString("message"))
            }
        }
    }
}
