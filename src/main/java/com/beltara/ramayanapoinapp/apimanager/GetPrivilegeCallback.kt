/*
 * Deserializes the message array of a privilege-list reply into List<Privilege> with Gson and
 * passes it to onSuccessList once checkJson accepts the body.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.koushikdutta.async.future.FutureCallback
import com.beltara.ramayanapoinapp.entity.Privilege
import org.json.JSONObject

internal class GetPrivilegeCallback(private val apiResponse: RamaApiManager.ApiResponse?): FutureCallback<String> {
    override fun onCompleted(e: Exception?, s: String?) {
        if(RamaApiManager.checkJson(s, apiResponse) != null){
            val jsonObject = JSONObject(s)
            // A false status leads to no callback at all, so the listener hears nothing about that
            // reply from here.
            if(jsonObject.getBoolean("status")){
                val gson = Gson()
                val type = object : TypeToken<List<Privilege>>(){}.getType()
                val res: List<Privilege> = gson.fromJson(jsonObject.getJSONArray("message").toString(), type)
                apiResponse!!.onSuccessList(res)
            }
        }
    }
}
