package com.beltara.ramayanapoinapp.apimanager

import com.koushikdutta.async.future.FutureCallback
import org.json.JSONObject

internal class OrderDanaCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {
    override fun onCompleted(e: Exception?, s: String?) {
        // The listener is given to checkJson so that it is notified when the body is invalid.
        if (RamaApiManager.checkJson(s, apiResponse) != null) {
            val jsonObject = JSONObject(s)
            if(jsonObject.getBoolean("status")) {
                // On success the "packet" value is returned as a raw string.
                val packet = jsonObject.getString("packet")
                apiResponse!!.onSuccess(packet)
            } else {
                apiResponse!!.onApiError(jsonObject.getString("message"))
            }
        }
    }

}
