/*
 * Loads app settings from a response, saves them to RamaApplication.preferences and hands them to
 * an optional listener. Unlike the OTP and registration callbacks, it keeps its own listener
 * rather than reading RamaApiManager.mApiResponse.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.Gson
import com.koushikdutta.async.future.FutureCallback
import com.beltara.ramayanapoinapp.RamaApplication
import com.beltara.ramayanapoinapp.entity.Settings
import org.json.JSONObject

/**
 * apiResponse may be null; the settings are still saved, and only the notifications are skipped.
 */
class RequestSettingsCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {
    override fun onCompleted(e: Exception?, s: String?) {
        if (RamaApiManager.checkJson(s, apiResponse) != null) {
            val jsonObj = JSONObject(s)
            if (jsonObj.getBoolean("status")) {
                val jsonObj = JSONObject(s)
                if (jsonObj.getBoolean("status")) {
                    // Here "message" is a nested JSON object mapped onto Settings, not a text
                    // message.
                    val settings = Gson().fromJson(jsonObj.getJSONObject("message").toString(), Settings::class.java)
                    RamaApplication.preferences!!.saveSettings(settings)
                    apiResponse?.onSuccess(settings)
                } else {
                    apiResponse?.onApiError(jsonObj.getString("message"))
                }
            } else if (RamaApiManager.checkAuth(jsonObj)) {
                apiResponse?.onApiError(jsonObj.getString("message"))
            }
        }
    }
}
