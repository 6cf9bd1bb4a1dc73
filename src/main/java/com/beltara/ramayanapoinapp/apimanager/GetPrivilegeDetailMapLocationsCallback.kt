/*
 * Converts the message array of a privilege map-locations reply into List<PrivilegeLocation>
 * through a Gson TypeToken and delivers it with onSuccessList after checkJson returns non-null.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.koushikdutta.async.future.FutureCallback
import com.beltara.ramayanapoinapp.entity.PrivilegeLocation
import org.json.JSONObject

internal class GetPrivilegeDetailMapLocationsCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {
    override fun onCompleted(e: Exception?, s: String?) {
        if (RamaApiManager.checkJson(s, apiResponse) != null) {
            val jsonObject = JSONObject(s)
            // Only a true status reaches the listener; a false one ends the callback without any
            // notification.
            if (jsonObject.getBoolean("status")) {
                val gson = Gson()
                val type = object : TypeToken<List<PrivilegeLocation>>(){}.getType()
                val res: List<PrivilegeLocation> = gson.fromJson(jsonObject.getJSONArray("message").toString(), type)
                apiResponse!!.onSuccessList(res)
            }
        }
    }
}
