/*
 * Handles the reply to a phone number change. On a true "status", the whole JSON is logged under
 * the tag "Success" and the "message" text goes to onSuccess. Otherwise the message goes to
 * onApiError, but only if checkAuth passes.
 */
package com.beltara.ramayanapoinapp.apimanager

import android.util.Log
import com.koushikdutta.async.future.FutureCallback
import org.json.JSONObject

internal class RequestChangePhoneCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {

    override fun onCompleted(e: Exception?, result: String?) {
        // A null result from checkJson ends handling here.
        RamaApiManager.checkJson(result, apiResponse) ?: return
        val json = JSONObject(result)
        if (json.getBoolean("status")) {
            Log.i("Success", json.toString())
            val message = json.getString("message")
            apiResponse!!.onSuccess(message)
        } else if (RamaApiManager.checkAuth(json)){
            val message = json.getString("message")
            apiResponse!!.onApiError(message)
        }
    }
}
