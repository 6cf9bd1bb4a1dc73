package com.beltara.ramayanapoinapp.wifi

import android.webkit.JavascriptInterface

class RamaWifiJSInterface(private val mView: RamaWifiContract.View) {

    /**
     * Called from JavaScript in a WebView with the page's HTML.
     */
    @JavascriptInterface
    fun processHTML(html: String) {
        // A page that still has a username field counts as a failed connection.
        if(html.contains("name=\"username\"")) {
            mView.connectFailed()
        } else {
            mView.connectSucceed()
        }
    }
}
