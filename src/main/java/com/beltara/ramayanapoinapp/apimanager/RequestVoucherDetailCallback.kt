/*
 * Decodes a single voucher detail reply. When status is true, the message field is a JSON object
 * mapped to one DetailMyVoucher and passed to onSuccess; otherwise its string goes to onApiError
 * if RamaApiManager.checkAuth passes.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.Gson
import com.koushikdutta.async.future.FutureCallback
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher
import org.json.JSONObject

class RequestVoucherDetailCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {
    override fun onCompleted(e: Exception?, s: String?) {
        val checkedJson = RamaApiManager.checkJson(s, apiResponse)
        if (checkedJson != null) {
            val jsonObj = JSONObject(s)
            if (jsonObj.getBoolean("status")) {
                // No TypeToken is needed here because the target is a plain class, not a generic
                // list.
                apiResponse!!.onSuccess(
                    Gson().fromJson(
                        jsonObj.getJSONObject("message").toString(),
                        DetailMyVoucher::class.java
                    )
                )
            } else if (RamaApiManager.checkAuth(jsonObj)) {
                apiResponse!!.onApiError(jsonObj.getString("message"))
            }
        }
    }
}
