/*
 * Builds a Profile from a JSON reply and passes it to an ApiResponse. Once
 * RamaApiManager.checkJson returns non-null, a true "status" makes Gson map the "message" object
 * onto Profile::class.java and calls onSuccess. A false "status" reports "message" via onApiError
 * only when RamaApiManager.checkAuth returns true.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.Gson
import com.koushikdutta.async.future.FutureCallback
import com.beltara.ramayanapoinapp.entity.Profile
import org.json.JSONObject

class RequestMyProfileCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {
    override fun onCompleted(e: Exception?, json: String?) {
        if (RamaApiManager.checkJson(json, apiResponse) !== null) {
            val jsonObj = JSONObject(json)
            if (jsonObj.getBoolean("status")) {
                // The same reply text is parsed into a second object, so "status" is read again
                // from identical data.
                val profileObj = JSONObject(json)
                if (profileObj.getBoolean("status")) {
                    val profile = Gson().fromJson<Profile>(profileObj.getJSONObject("message").toString(), Profile::class.java)
                    // Here and below, ?. skips the call silently when apiResponse is null.
                    apiResponse?.onSuccess(profile)
                } else {
                    apiResponse?.let { response ->
                        val message = profileObj.getString("message")
                        response.onApiError(message)
                    }
                }
            } else {
                if (RamaApiManager.checkAuth(jsonObj)) {
                    apiResponse?.let { response ->
                        val message = jsonObj.getString("message")
                        response.onApiError(message)
                    }
                }
            }
        }
    }
}
