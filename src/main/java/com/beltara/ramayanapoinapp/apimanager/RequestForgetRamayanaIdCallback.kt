/*
 * Relays a status-plus-message JSON reply to an ApiResponse as one string. After
 * RamaApiManager.checkJson returns non-null, a true "status" logs the whole object and passes
 * "message" to onSuccess. Otherwise "message" goes to onApiError only when
 * RamaApiManager.checkAuth returns true.
 */
package com.beltara.ramayanapoinapp.apimanager

import android.util.Log
import com.koushikdutta.async.future.FutureCallback
import org.json.JSONObject

class RequestForgetRamayanaIdCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {
        override fun onCompleted(e: Exception?, json: String?) {
                if (RamaApiManager.checkJson(json, apiResponse) !== null) {
                        // JSONObject throws JSONException on text that is not an object, and
                        // getBoolean throws when "status" is absent.
                        val jsonObj = JSONObject(json)
                        if (jsonObj.getBoolean("status")) {
                                Log.i("Success", jsonObj.toString())
                                val message = jsonObj.getString("message")
                                apiResponse!!.onSuccess(message)
                        } else {
                                if (RamaApiManager.checkAuth(jsonObj)) {
                                    val message = jsonObj.getString("message")
                                    apiResponse!!.onApiError(message)
                                }
                        }
                }
        }
}
