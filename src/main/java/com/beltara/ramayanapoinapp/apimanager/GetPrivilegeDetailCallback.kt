/*
 * Handles a single-privilege reply: the message field is read as one JSON object, parsed by Gson
 * into a Privilege and sent to onSuccess, while a false status forwards the message text to
 * onApiError.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.Gson
import com.koushikdutta.async.future.FutureCallback
import com.beltara.ramayanapoinapp.entity.Privilege
import org.json.JSONObject

internal class GetPrivilegeDetailCallback(private val apiResponse: RamaApiManager.ApiResponse?): FutureCallback<String> {
    override fun onCompleted(e: Exception?, s: String?) {
        if(RamaApiManager.checkJson(s, apiResponse) != null){
            val jsonObject = JSONObject(s)
            if(jsonObject.getBoolean("status")){
                val gson = Gson()
                // Here message must be a JSON object; if it is an array, getJSONObject throws.
                val res: Any = gson.fromJson(jsonObject.getJSONObject("message").toString(), Privilege::class.java)
                apiResponse!!.onSuccess(res)
            } else {
                apiResponse!!.onApiError(jsonObject.getString("message"))
            }
        }
    }
}
