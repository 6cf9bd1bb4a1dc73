/*
 * Turns a voucher list reply into a List<DetailMyVoucher> for onSuccessList when status is true.
 * When status is false, the message string goes to onApiError only if RamaApiManager.checkAuth
 * allows it.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.koushikdutta.async.future.FutureCallback
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher
import org.json.JSONObject

class RequestVoucherCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {
    override fun onCompleted(e: Exception?, s: String?) {
        val checkedJson = RamaApiManager.checkJson(s, apiResponse)
        if (checkedJson != null) {
            val jsonObj = JSONObject(s)
            if (jsonObj.getBoolean("status")) {
                // getJSONArray throws if a successful message is not an array; the array is
                // serialized back to text so Gson can map it through the TypeToken's captured
                // type.
                apiResponse!!.onSuccessList(
                    Gson().fromJson<List<DetailMyVoucher>>(
                        jsonObj.getJSONArray("message").toString(),
                        object :
                            TypeToken<List<DetailMyVoucher?>?>() {
                        }.type
                    )
                )
            } else if (RamaApiManager.checkAuth(jsonObj)) {
                apiResponse!!.onApiError(jsonObj.getString("message"))
            }
        }
    }
}
