/*
 * Deserializes a JSON reply into MyVoucher items for an ApiResponse. Once RamaApiManager.checkJson
 * returns non-null, a true "status" maps the "message" array via MyVoucherTypeToken and calls
 * onSuccessList. A false one calls onApiError with "message" only when RamaApiManager.checkAuth
 * returns true.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.Gson
import com.koushikdutta.async.future.FutureCallback
import com.beltara.ramayanapoinapp.entity.MyVoucher
import org.json.JSONObject

class RequestMyVoucherCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {
    override fun onCompleted(e: Exception?, json: String?) {
        if (RamaApiManager.checkJson(json, apiResponse) !== null) {
            val jsonObj = JSONObject(json)
            if (jsonObj.getBoolean("status")) {

                val javaArrayListType =
                    MyVoucherTypeToken().type

                val javaArrayList =
                    Gson().fromJson<List<MyVoucher>>(jsonObj.getJSONArray("message").toString(), javaArrayListType)

                // !! throws if apiResponse is null.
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
