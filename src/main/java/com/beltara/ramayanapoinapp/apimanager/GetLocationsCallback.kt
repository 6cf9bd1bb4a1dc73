/*
 * Parses a locations reply: once checkJson accepts it, a true status turns the message array into
 * a List<Locations> through a Gson TypeToken for onSuccessList, and otherwise the message string
 * goes to onApiError.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.koushikdutta.async.future.FutureCallback
import com.beltara.ramayanapoinapp.entity.Locations
import org.json.JSONObject

internal class GetLocationsCallback(private val apiResponse: RamaApiManager.ApiResponse?): FutureCallback<String> {
    override fun onCompleted(e: Exception?, s: String?) {
        if(RamaApiManager.checkJson(s, apiResponse) != null){
            val jsonObject = JSONObject(s)
            if(jsonObject.getBoolean("status")){
                val gson = Gson()
                // The anonymous TypeToken subclass keeps the element type, so Gson builds
                // Locations objects rather than maps.
                val type = object : TypeToken<List<Locations>>(){}.getType()
                val res: List<Locations> = gson.fromJson(jsonObject.getJSONArray("message").toString(), type)
                apiResponse!!.onSuccessList(res)
            } else {
                apiResponse!!.onApiError(jsonObject.getString("message") ?: "Error get location data")
            }
        }
    }
}
