package com.beltara.ramayanapoinapp.wifi

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

class RamaWifiJSInterface(private val mView: RamaWifiContract.View) {

    /**
     * Called from JavaScript in a WebView with the page's HTML, on the WebView's JavaScript thread,
     * so the answer is posted to the UI thread.
     */
    @JavascriptInterface
    fun processHTML(html: String) {
        Handler(Looper.getMainLooper()).post {
            // A page that still has a username field counts as a failed connection.
            if(html.contains("name=\"username\"")) {
                mView.connectFailed()
            } else {
                mView.connectSucceed()
            }
        }
    }
}
