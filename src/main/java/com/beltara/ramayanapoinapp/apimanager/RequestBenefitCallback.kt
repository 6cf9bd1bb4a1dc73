/*
 * Turns a benefits reply into a list of Benefit objects for the ApiResponse listener. On a true
 * "status", the "message" array goes to onSuccessList. Otherwise its "message" text goes to
 * onApiError, but only when RamaApiManager.checkAuth accepts the JSON.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.Gson
import com.koushikdutta.async.future.FutureCallback
import com.beltara.ramayanapoinapp.entity.Benefit
import org.json.JSONObject

internal class RequestBenefitCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {

    override fun onCompleted(e: Exception?, result: String?) {
        // If checkJson returns null, the callback stops here and nothing reaches the listener.
        RamaApiManager.checkJson(result, apiResponse) ?: return
        val json = JSONObject(result)
        if (json.getBoolean("status")) {
            // The array is written back to a string so that Gson can parse it with
            // BenefitTypeToken's type.
            val benefits: List<Benefit> = Gson().fromJson<List<Benefit>>(
                    json.getJSONArray("message").toString(), BenefitTypeToken().type)
            apiResponse!!.onSuccessList(benefits)
        } else if (RamaApiManager.checkAuth(json)){
            val message = json.getString("message")
            apiResponse!!.onApiError(message)
        }
    }

}
