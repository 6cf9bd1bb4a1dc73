/*
 * Parses a cart reply into a list of CartMap objects and passes it to onSuccessList. A false
 * "status" sends the "message" text to onApiError only when RamaApiManager.checkAuth returns true.
 * When checkAuth returns false, the listener gets no call at all.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.koushikdutta.async.future.FutureCallback
import com.beltara.ramayanapoinapp.entity.CartMap
import org.json.JSONObject

internal class RequestCartVouchersCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {

    override fun onCompleted(e: Exception?, result: String?) {
        RamaApiManager.checkJson(result, apiResponse) ?: return
        val json = JSONObject(result)
        if (json.getBoolean("status")) {
            // An anonymous TypeToken subclass keeps the List<CartMap> element type, so Gson builds
            // CartMap instances and not generic maps.
            val cartMaps: List<CartMap> = Gson().fromJson<List<CartMap>>(
                    json.getJSONArray("message").toString(), object : TypeToken<List<CartMap>>() {
            }.type)
            // Fails on null entries in the parsed list
            for (cartMap in cartMaps as List<*>) {
                cartMap as CartMap
            }
            apiResponse!!.onSuccessList(cartMaps)
        } else {
            if (RamaApiManager.checkAuth(json)) {
                val message = json.getString("message")
                apiResponse!!.onApiError(message)
            }
        }
    }
}
