/*
 * Handles the reply to skipping a pending transaction. On success it refreshes the profile and
 * then reports the message; a failure is reported only when RamaApiManager.checkAuth approves the
 * response.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.koushikdutta.async.future.FutureCallback
import org.json.JSONObject

class RequestSkipPendingTrxCallback(private val apiResponse: RamaApiManager.ApiResponse?) : FutureCallback<String> {
    override fun onCompleted(e: Exception?, s: String?) {
        val checkedJson = RamaApiManager.checkJson(s, apiResponse)
        if (checkedJson != null) {
            val jsonObj = JSONObject(s)
            if (jsonObj.getBoolean("status")) {
                // The profile refresh starts before onSuccess is called and has no listener of its
                // own.
                RamaApiManager.requestMyProfile(null)
                apiResponse!!.onSuccess(jsonObj.getString("message"))
                return
            }
            if (RamaApiManager.checkAuth(jsonObj)) {
                apiResponse!!.onApiError(jsonObj.getString("message"))
            }
        }
    }
}
