/*
 * Passes a status-plus-message JSON reply to an ApiResponse as one string. A true "status" logs
 * the object and calls onSuccess. Otherwise onApiError runs only if RamaApiManager.checkAuth
 * returns true.
 */
package com.beltara.ramayanapoinapp.apimanager

import android.util.Log
import com.koushikdutta.async.future.FutureCallback
import org.json.JSONObject

class RequestManualRedeemCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {
    override fun onCompleted(e: Exception?, json: String?) {
        if (RamaApiManager.checkJson(json, apiResponse) !== null) {
            val jsonObj = JSONObject(json)
            if (jsonObj.getBoolean("status")) {
                Log.i("Success", jsonObj.toString())
                val message = jsonObj.getString("message")
                // !! throws if apiResponse is null.
                apiResponse!!.onSuccess(message)
            } else {
                if (RamaApiManager.checkAuth(jsonObj)) {
                    val message = jsonObj.getString("message")
                    apiResponse!!.onApiError(message)
                }
            }
        }
    }
}
