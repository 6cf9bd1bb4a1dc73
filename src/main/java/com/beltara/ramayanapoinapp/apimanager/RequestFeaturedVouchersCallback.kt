/*
 * Turns a JSON reply into a list of DetailMyVoucher for the given ApiResponse. Once
 * RamaApiManager.checkJson returns non-null, a true "status" sends the parsed "message" array to
 * onSuccessList. A false one sends the "message" text to onApiError only when
 * RamaApiManager.checkAuth returns true; otherwise nothing is reported.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.Gson
import com.koushikdutta.async.future.FutureCallback
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher
import org.json.JSONObject

class RequestFeaturedVouchersCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {
    override fun onCompleted(e: Exception?, json: String?) {
        if (RamaApiManager.checkJson(json, apiResponse) !== null) {
            val jsonObj = JSONObject(json)
            if (jsonObj.getBoolean("status")) {
                // The FeaturedVouchersTypeToken subclass keeps the List element type at runtime, so Gson
                // builds DetailMyVoucher items instead of untyped maps.
                val javaArrayListType = FeaturedVouchersTypeToken().type
                val javaArrayList =
                    Gson().fromJson<List<DetailMyVoucher>>(jsonObj.getJSONArray("message").toString(), javaArrayListType)
                // apiResponse must be non-null here, since !! throws otherwise.
                apiResponse!!.onSuccessList(javaArrayList)
            }
            else {
                if (RamaApiManager.checkAuth(jsonObj)) {
                    val message = jsonObj.getString("message")
                    apiResponse!!.onApiError(message)
                }
            }
        }
    }
}
