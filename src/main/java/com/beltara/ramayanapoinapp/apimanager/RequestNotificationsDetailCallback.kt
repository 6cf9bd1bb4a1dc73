/*
 * Handles a notification-detail response only when its status flag is false, passing the parsed
 * object to checkAuth; a true status does nothing.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.koushikdutta.async.future.FutureCallback
import org.json.JSONObject

object RequestNotificationsDetailCallback : FutureCallback<String> {
    override fun onCompleted(e: Exception?, s: String?) {
        if (RamaApiManager.checkJson(s, null) != null) {
            val jsonObj = JSONObject(s)
            if (!jsonObj.getBoolean("status")) {
                RamaApiManager.checkAuth(jsonObj)
            }
        }
    }
}
