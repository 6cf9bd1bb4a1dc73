/*
 * Pulls the checkout address out of a checkout reply and hands it to onSuccess. On failure,
 * "message" goes to onApiError when checkAuth returns true.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.koushikdutta.async.future.FutureCallback
import org.json.JSONObject

internal class RequestCheckoutCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {

    override fun onCompleted(e: Exception?, result: String?) {
        RamaApiManager.checkJson(result, apiResponse) ?: return
        val json = JSONObject(result)
        if (json.getBoolean("status")) {
            // "packet" is read as a string that holds JSON, so it must be parsed a second time.
            // For example, "packet":"{\"checkout_url\":...}" becomes an object that has a
            // checkout_url key.
            val packet = JSONObject(json.getString("packet"))
            val url = packet.getString("checkout_url")
            apiResponse!!.onSuccess(url)
        } else if (RamaApiManager.checkAuth(json)){
            val message = json.getString("message")
            apiResponse!!.onApiError(message)
        }
    }

}
