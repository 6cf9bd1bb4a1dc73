/*
 * A WebView whose two constructors both run the same setup. The setup clears the cache and
 * history, then turns on JavaScript, DOM storage, the wide viewport and overview mode. It also
 * allows pinch zoom without on-screen zoom buttons and renders on a hardware layer.
 */
package com.beltara.ramayanapoinapp.custom_overwrite

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

class CustomWebView : WebView {
    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView(){
        clearCache(true)
        clearHistory()

        val webSettings = getSettings()
        webSettings.setJavaScriptEnabled(true)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.setUseWideViewPort(true)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.domStorageEnabled = true

        webChromeClient = WebChromeClient()

        // A scale of 1 percent, together with the wide viewport and overview mode above, makes
        // pages start zoomed out to their full width.
        setInitialScale(1);
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        // builtInZoomControls enables pinch gestures, and this line hides the zoom buttons that
        // would otherwise appear with them.
        webSettings.displayZoomControls = false
        setLayerType(View.LAYER_TYPE_HARDWARE, null)

    }

}
