package com.beltara.ramayanapoinapp.apimanager

import com.koushikdutta.async.future.FutureCallback
import org.json.JSONObject

internal class OrderDanaCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {
    override fun onCompleted(e: Exception?, s: String?) {
        // The listener is not given to checkJson; only the status branches below notify it.
        if (RamaApiManager.checkJson(s, null) != null) {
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
