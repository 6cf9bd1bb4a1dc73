/*
 * Turns an e-voucher reply into a List<DetailMyVoucher> for onSuccessList. A false "status" sends
 * the "message" text to onApiError only if RamaApiManager.checkAuth returns true. When checkAuth
 * returns false, the listener gets neither callback.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.koushikdutta.async.future.FutureCallback
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher
import org.json.JSONObject

internal class RequestEVoucherCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {

    override fun onCompleted(e: Exception?, result: String?) {
        RamaApiManager.checkJson(result, apiResponse) ?: return
        val json = JSONObject(result)
        if (json.getBoolean("status")) {
            // This anonymous TypeToken captures the same list type as FeaturedVouchersTypeToken.
            // Gson needs it to make DetailMyVoucher elements.
            val detailMyVouchers: List<DetailMyVoucher> = Gson().fromJson<List<DetailMyVoucher>>(
                    json.getJSONArray("message").toString(), object : TypeToken<List<DetailMyVoucher>>() {

            }.type)
            // The listener must be non-null here, because the !! throws a NullPointerException
            // otherwise.
            apiResponse!!.onSuccessList(detailMyVouchers)
        } else if (RamaApiManager.checkAuth(json)){
            val message = json.getString("message")
            apiResponse!!.onApiError(message)
        }
    }

}
