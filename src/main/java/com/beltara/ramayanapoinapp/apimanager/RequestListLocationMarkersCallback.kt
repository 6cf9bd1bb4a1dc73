/*
 * Parses a JSON reply into LocationMarker items for the given ApiResponse. Once
 * RamaApiManager.checkJson returns non-null, a true "status" deserializes the "message" array
 * through LocationMarkerTypeToken and calls onSuccessList. A false one reports "message" via
 * onApiError only when RamaApiManager.checkAuth returns true.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.Gson
import com.koushikdutta.async.future.FutureCallback
import com.beltara.ramayanapoinapp.entity.LocationMarker
import org.json.JSONObject

class RequestListLocationMarkersCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {
    override fun onCompleted(e: Exception?, json: String?) {
        if (RamaApiManager.checkJson(json, apiResponse) !== null) {
            val jsonObj = JSONObject(json)
            if (jsonObj.getBoolean("status")) {
                val javaArrayListType =
                    LocationMarkerTypeToken().type

                val javaArrayList =
                    Gson().fromJson<List<LocationMarker>>(jsonObj.getJSONArray("message").toString(), javaArrayListType)
                // An empty "message" array still arrives here as an empty list.
                apiResponse!!.onSuccessList(javaArrayList)
            }
            else {
                if (RamaApiManager.checkAuth(jsonObj)) {
                    val message = jsonObj.getString("message")
                    apiResponse!!.onApiError(message)
                }
            }
        }
    }
}
