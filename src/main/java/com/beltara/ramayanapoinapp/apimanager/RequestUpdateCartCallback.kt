/*
 * Reports a cart update reply to the listener given at construction: a true status goes to
 * onSuccess, and a false one reaches onApiError only if RamaApiManager.checkAuth returns true.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.koushikdutta.async.future.FutureCallback
import org.json.JSONObject

class RequestUpdateCartCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {
    override fun onCompleted(e: Exception?, s: String?) {
        val checkedJson = RamaApiManager.checkJson(s, apiResponse)
        // When checkJson returns null, this class makes no listener call.
        if (checkedJson != null) {
            val jsonObj = JSONObject(s)
            if (jsonObj.getBoolean("status")) {
                apiResponse!!.onSuccess(jsonObj.getString("message"))
            } else if (RamaApiManager.checkAuth(jsonObj)) {
                apiResponse!!.onApiError(jsonObj.getString("message"))
            }
        }
    }
}
