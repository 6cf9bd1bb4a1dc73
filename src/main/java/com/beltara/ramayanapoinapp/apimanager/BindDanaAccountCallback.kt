/*
 * Turns the string reply of an account-binding request into a success or error message for the
 * listener given to the constructor.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.koushikdutta.async.future.FutureCallback
import org.json.JSONObject

internal class BindDanaAccountCallback(private val apiResponse: RamaApiManager.ApiResponse?): FutureCallback<String> {
    override fun onCompleted(e: Exception?, s: String?) {
        if(RamaApiManager.checkJson(s, apiResponse) != null){
            val jsonObject = JSONObject(s)
            if(jsonObject.getBoolean("status")){
                apiResponse!!.onSuccess(jsonObject.getString("message"))
            } else {
                // A false status is reported only when checkAuth returns true; otherwise this
                // branch sends nothing to the listener.
                if(RamaApiManager.checkAuth(jsonObject)){
                    apiResponse!!.onApiError(jsonObject.getString("message"))
                }
            }
        }
    }

}
