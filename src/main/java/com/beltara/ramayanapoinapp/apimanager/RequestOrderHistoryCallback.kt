/*
 * Turns an order-history reply into a list for the listener. Once checkJson passes, a true status
 * parses the message array for onSuccessList, and a false status reaches onApiError only when
 * checkAuth returns true.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.Gson
import com.koushikdutta.async.future.FutureCallback
import org.json.JSONObject

class RequestOrderHistoryCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {
    override fun onCompleted(e: Exception?, s: String?) {
        if (RamaApiManager.checkJson(s, apiResponse) != null) {
            val jsonObj = JSONObject(s)
            if (jsonObj.getBoolean("status")) {
                val gson = Gson()
                // The token's type picks the element class; the List<Any> type argument only sets
                // what Kotlin sees.
                val type = OrderHistoryTypeToken().type
                // The message field must be a JSON array; each element becomes a MyVoucher.
                val list = gson.fromJson<List<Any>>(jsonObj.getJSONArray("message").toString(), type)
                apiResponse!!.onSuccessList(list)
            } else if (RamaApiManager.checkAuth(jsonObj)) {
                apiResponse!!.onApiError(jsonObj.getString("message"))
            }
        }
    }
}
