package com.beltara.ramayanapoinapp.webview

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import butterknife.ButterKnife

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.base.RamaBaseActivity

/**
 * Shows one page under the title passed in "title": the registrations' terms and privacy text
 * ("description", HTML) and the "webview" ads, which also pass "web url" and the ADS type.
 */
class RamaWebviewActivity : RamaBaseActivity() {

    /**
     * What opened the page; passed under "type".
     */
    enum class BundleType {
        ADS
    }

    companion object {
        const val TAG_TITLE = "title"
        const val TAG_DESCRIPTION = "description"
        const val TAG_WEB_URL = "web url"
        const val TAG_TYPE = "type"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        ButterKnife.bind(this)

        setActionbar(true, intent.getStringExtra(TAG_TITLE) ?: "")

        findViewById<WebView>(R.id.webview_page).apply {
            // Links open inside this page instead of handing off to a browser.
            webViewClient = WebViewClient()

            val webUrl = intent.getStringExtra(TAG_WEB_URL)
            // An ad with an address loads that address; every other page shows its description.
            if (intent.getSerializableExtra(TAG_TYPE) == BundleType.ADS && !webUrl.isNullOrEmpty()) {
                loadUrl(webUrl)
            } else {
                loadDataWithBaseURL(null, intent.getStringExtra(TAG_DESCRIPTION) ?: "", "text/html", "UTF-8", null)
            }
        }
    }
}
