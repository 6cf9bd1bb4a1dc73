/*
 * Handles an add-to-cart voucher reply by logging the full JSON on success and passing its message
 * to onSuccess; on a false status, the message reaches onApiError only if checkAuth returns true.
 */
package com.beltara.ramayanapoinapp.apimanager

import android.util.Log
import com.koushikdutta.async.future.FutureCallback
import org.json.JSONObject

internal class RequestAddToCartVoucherCallback(private val apiResponse: RamaApiManager.ApiResponse?): FutureCallback<String> {
    override fun onCompleted(e: Exception?, s: String?) {
        if(RamaApiManager.checkJson(s, apiResponse) != null) {
            val jsonObject = JSONObject(s)
            if(jsonObject.getBoolean("status")){
                // Logs the whole reply at info level under the tag "Success" before notifying the
                // listener.
                Log.i("Success", jsonObject.toString())
                apiResponse!!.onSuccess(jsonObject.getString("message"))
            } else {
                if(RamaApiManager.checkAuth(jsonObject)) {
                    apiResponse!!.onApiError(jsonObject.getString("message"))
                }
            }
        }
    }
}
