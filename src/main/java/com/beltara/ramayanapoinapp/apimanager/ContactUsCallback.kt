/*
 * Singleton callback for the contact-us request that reports to the listener stored in
 * RamaApiManager.mApiResponse instead of one passed in, so that field must be set before the
 * request completes.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Response
import org.json.JSONObject

internal object ContactUsCallback: FutureCallback<Response<String>> {
    override fun onCompleted(e: Exception?, res: Response<String>?) {
        try {
            val s = res!!.result
            val statCode = res.headers.code()

            if(RamaApiManager.checkJson(s, RamaApiManager.mApiResponse, statCode) != null){
                val jsonObject = JSONObject(s)
                if(jsonObject.getBoolean("status")){
                    RamaApiManager.mApiResponse!!.onSuccess(jsonObject.getString("message"))
                } else {
                    RamaApiManager.mApiResponse!!.onApiError(jsonObject.getString("message"))
                }
            }
        } catch (e: Exception) {
            RamaApiManager.mApiResponse!!.onApiError("Aplikasi error. Tolong hubungi customer service di tempat untuk bantuan lebih lanjut.")
        }
    }
}
