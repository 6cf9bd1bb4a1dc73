/*
 * Handles the reply to using a voucher. A true status logs the whole response at info level and
 * passes the message to onSuccess; otherwise onApiError fires only when RamaApiManager.checkAuth
 * returns true.
 */
package com.beltara.ramayanapoinapp.apimanager

import android.util.Log
import com.koushikdutta.async.future.FutureCallback
import org.json.JSONObject

class RequestUseVoucherCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {
    override fun onCompleted(e: Exception?, s: String?) {
        val checkedJson = RamaApiManager.checkJson(s, apiResponse)
        if (checkedJson != null) {
            val jsonObj = JSONObject(s)
            if (jsonObj.getBoolean("status")) {
                // Logs the full JSON under the tag Success before notifying the listener.
                Log.i("Success", jsonObj.toString());
                apiResponse!!.onSuccess(jsonObj.getString("message"))
            } else {
                if (RamaApiManager.checkAuth(jsonObj)) {
                    apiResponse!!.onApiError(jsonObj.getString("message"))
                }
            }
        }
    }
}
