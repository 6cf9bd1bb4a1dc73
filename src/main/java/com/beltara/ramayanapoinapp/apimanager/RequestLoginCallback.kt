/*
 * Singleton callback that reports through the shared RamaApiManager.mApiResponse, so that field
 * must be set before the request completes. A true "status" sends "message" to onSuccess. A false
 * one sends it to onApiError with no checkAuth step.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.koushikdutta.async.future.FutureCallback
import org.json.JSONObject

object RequestLoginCallback : FutureCallback<String> {
    override fun onCompleted(e: Exception?, json: String?) {
        if (RamaApiManager.checkJson(json, RamaApiManager.mApiResponse) !== null) {
            val jsonObj = JSONObject(json)

            if (jsonObj.getBoolean("status")) {
                RamaApiManager.mApiResponse!!.onSuccess(
                        jsonObj.getString(
                                "message"
                        )
                )
            }
            else {
                RamaApiManager.mApiResponse!!.onApiError(
                        jsonObj.getString(
                                "message"
                        )
                )
            }
        }
    }
}
