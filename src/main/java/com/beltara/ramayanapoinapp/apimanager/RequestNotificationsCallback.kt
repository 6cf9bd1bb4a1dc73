/*
 * Delivers a JSON reply to an ApiResponse in two parts. Once RamaApiManager.checkJson returns
 * non-null, a true "status" first sends the "message" array, parsed as Notifications, to
 * onSuccessList. It then sends the "packet" object to onSuccess. A false "status" reports
 * "message" only when RamaApiManager.checkAuth returns true.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.Gson
import com.koushikdutta.async.future.FutureCallback
import com.beltara.ramayanapoinapp.entity.Notifications
import org.json.JSONObject

class RequestNotificationsCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {
    override fun onCompleted(e: Exception?, json: String?) {
        if (RamaApiManager.checkJson(json, apiResponse) !== null) {
            val jsonObj = JSONObject(json)
            if (jsonObj.getBoolean("status")) {
                val javaArrayListType = NotificationsTypeToken().type

                val javaArrayList =
                    Gson().fromJson<List<Notifications>>(
                        jsonObj.getJSONArray("message").toString(),
                        javaArrayListType
                    )

                apiResponse!!.onSuccessList(javaArrayList)
                // If "packet" is missing, getJSONObject throws after the list has already been
                // delivered.
                val jsonObject = jsonObj.getJSONObject("packet")
                apiResponse!!.onSuccess(jsonObject)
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
