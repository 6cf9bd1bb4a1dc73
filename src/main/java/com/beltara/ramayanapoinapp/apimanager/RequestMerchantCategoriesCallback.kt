/*
 * Deserializes a JSON reply into MerchantCategories items for an ApiResponse. Once
 * RamaApiManager.checkJson returns non-null, a true "status" maps the "message" array through
 * MerchantCategoriesTypeToken and calls onSuccessList. A false one calls onApiError with "message"
 * only when RamaApiManager.checkAuth returns true.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.Gson
import com.koushikdutta.async.future.FutureCallback
import com.beltara.ramayanapoinapp.entity.MerchantCategories
import org.json.JSONObject

class RequestMerchantCategoriesCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {
    override fun onCompleted(e: Exception?, json: String?) {
        if (RamaApiManager.checkJson(json, apiResponse) !== null) {
            val jsonObj = JSONObject(json)
            if (jsonObj.getBoolean("status")) {

                val javaArrayListType = MerchantCategoriesTypeToken().type

                // getJSONArray throws if "message" is not an array.
                val javaArrayList = Gson().fromJson<List<MerchantCategories>>(jsonObj.getJSONArray("message").toString(), javaArrayListType);

                apiResponse!!.onSuccessList(javaArrayList)
            } else {
                if (RamaApiManager.checkAuth(jsonObj)) {
                    val message = jsonObj.getString("message")
                    apiResponse!!.onApiError(message)
                }
            }
        }
    }
}
