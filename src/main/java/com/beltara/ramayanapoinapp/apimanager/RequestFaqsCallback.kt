/*
 * Parses a FAQ reply into a List<Faq> and passes it to onSuccessList. When the status is false,
 * the "message" text goes to onApiError only if RamaApiManager.checkAuth returns true.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.koushikdutta.async.future.FutureCallback
import com.beltara.ramayanapoinapp.entity.Faq
import org.json.JSONObject

internal class RequestFaqsCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {

    override fun onCompleted(e: Exception?, result: String?) {
        RamaApiManager.checkJson(result, apiResponse) ?: return
        val json = JSONObject(result)
        if (json.getBoolean("status")) {
            // The "message" array is turned back into a string so that Gson can map it with the
            // anonymous TypeToken's List<Faq> type.
            val faqs: List<Faq> = Gson().fromJson<List<Faq>>(
                    json.getJSONArray("message").toString(), object : TypeToken<List<Faq>>() {}.type)
            // An empty "message" array gives an empty list, which still reaches onSuccessList.
            apiResponse!!.onSuccessList(faqs)
        } else if (RamaApiManager.checkAuth(json)){
            val message = json.getString("message")
            apiResponse!!.onApiError(message)
        }
    }
}
