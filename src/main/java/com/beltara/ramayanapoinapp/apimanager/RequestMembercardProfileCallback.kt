/*
 * Reads a point balance from a JSON reply and hands it to an ApiResponse as a string. With a true
 * "status", "message" is parsed a second time as an object and its "poin" value goes to onSuccess.
 * A false "status" always ends in onApiError.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.koushikdutta.async.future.FutureCallback
import org.json.JSONObject

class RequestMembercardProfileCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {
    override fun onCompleted(e: Exception?, json: String?) {
        if (RamaApiManager.checkJson(json, apiResponse) !== null) {
            val jsonObj = JSONObject(json)
            if (jsonObj.getBoolean("status")) {
                // "message" holds a nested JSON string
                val message = jsonObj.getString("message")
                val messageObj = JSONObject(message)

                // getString returns the value as text even when "poin" is a JSON number.
                val poin = messageObj.getString("poin")

                apiResponse!!.onSuccess(poin)
            } else {
                if (RamaApiManager.checkAuth(jsonObj)) {
                    val message = jsonObj.getString("message")
                    apiResponse!!.onApiError(message)
                }
                else {
                    // Unlike the sibling callbacks, a false checkAuth here still reports, with the
                    // fixed text "ERROR".
                    apiResponse!!.onApiError("ERROR")
                }
            }
        }
    }
}
