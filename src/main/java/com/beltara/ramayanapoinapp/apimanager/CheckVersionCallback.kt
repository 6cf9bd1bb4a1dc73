/*
 * Reads a version-check response together with its HTTP status code, hands the packet object to
 * the listener as a Versioning built by Gson, and turns any exception thrown along the way into a
 * connection error message.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.Gson
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Response
import com.beltara.ramayanapoinapp.entity.Versioning
import org.json.JSONObject

internal class CheckVersionCallback(private val apiResponse: RamaApiManager.ApiResponse?): FutureCallback<Response<String>> {
    override fun onCompleted(e: Exception?, besef: Response<String>?) {
        try {
            val s = besef!!.result
            val statCode = besef.headers.code()

            // Unlike the plain-string callbacks, this passes the status code to checkJson as well;
            // a null result skips all parsing.
            if(RamaApiManager.checkJson(s, apiResponse, statCode) != null) {
                val jsonObject = JSONObject(s)
                val packet = jsonObject.getJSONObject("packet")

                val gson = Gson()
                val res: Any = gson.fromJson(packet.toString(), Versioning::class.java)
                apiResponse!!.onSuccess(res)
            }
        } catch (e: Exception) {
            apiResponse!!.onApiError("Slow internet connection detected. Please use stable connection for better experience.")
        }
    }

}
