/*
 * Passes the logout reply to checkJson with no listener and ignores the result.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.koushikdutta.async.future.FutureCallback

internal object LogoutUserCallback: FutureCallback<String> {
    override fun onCompleted(e: Exception?, s: String?) {
        RamaApiManager.checkJson(s, null)
    }
}
