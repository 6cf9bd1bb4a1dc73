/*
 * Parses an ads reply into a List<Ads> for onSuccessList. When the thumbnail flag is set, it also
 * reads packet.thumbnails with the same list type and wraps the result in a new JSONObject sent to
 * onSuccess.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.koushikdutta.async.future.FutureCallback
import com.beltara.ramayanapoinapp.entity.Ads
import org.json.JSONObject

internal class RequestAdsCallback(private val apiResponse: RamaApiManager.ApiResponse?, private val thumbnail: Boolean): FutureCallback<String> {
    override fun onCompleted(e: Exception?, s: String?) {
        if(RamaApiManager.checkJson(s, apiResponse) != null){
            val jsonObject = JSONObject(s)
            if(jsonObject.getBoolean("status")){
                val gson = Gson()
                val type = object : TypeToken<List<Ads>>(){}.getType()
                val ads: List<Ads> = gson.fromJson(jsonObject.getJSONArray("message").toString(), type)
                apiResponse!!.onSuccessList(ads)

                // This runs after onSuccessList, so the listener gets the ad list first. If the
                // packet or thumbnails field is missing, org.json throws here, after the list has
                // already been delivered.
                if(thumbnail) {
                    val thumbnails: List<*> = gson.fromJson(jsonObject.getJSONObject("packet").getJSONArray("thumbnails").toString(), type)
                    val resThumbnail = JSONObject()
                    resThumbnail.put("thumbnails", thumbnails)
                    apiResponse!!.onSuccess(resThumbnail)
                }

            } else {
                if(RamaApiManager.checkAuth(jsonObject)){
                    apiResponse!!.onApiError(jsonObject.getString("message"))
                }
            }
        }
    }
}
