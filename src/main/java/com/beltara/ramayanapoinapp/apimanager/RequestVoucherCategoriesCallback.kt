/*
 * Maps a voucher categories reply onto a list of VoucherCategories delivered through
 * onSuccessList. A false status yields onApiError with the message text, gated by
 * RamaApiManager.checkAuth.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.koushikdutta.async.future.FutureCallback
import com.beltara.ramayanapoinapp.entity.VoucherCategories
import org.json.JSONObject

class RequestVoucherCategoriesCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {
    override fun onCompleted(e: Exception?, s: String?) {
        val checkedJson = RamaApiManager.checkJson(s, apiResponse)
        if (checkedJson != null) {
            val jsonObj = JSONObject(s)
            if (jsonObj.getBoolean("status")) {
                // The JSON array is re-serialized and given to Gson with a TypeToken, so each
                // element becomes a VoucherCategories.
                apiResponse!!.onSuccessList(Gson().fromJson<List<VoucherCategories>>(jsonObj.getJSONArray("message").toString(), object :
                    TypeToken<List<VoucherCategories?>?>() {
                }.type))
            } else if (RamaApiManager.checkAuth(jsonObj)) {
                apiResponse!!.onApiError(jsonObj.getString("message"))
            }
        }
    }
}
