package com.beltara.ramayanapoinapp.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import butterknife.ButterKnife

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.base.RamaBaseActivity
import com.beltara.ramayanapoinapp.custom_overwrite.CustomWebView
import com.beltara.ramayanapoinapp.utils.RamaUtils

/**
 * The payment page opened by checkout, the cart, the flash-sale buy screen and my vouchers, with
 * "title", "web url" and "is_dana_payment". When a payment reaches its after-paid address the user
 * goes back to the main screen, as the balance screen does.
 */
class RamaDanaWebviewActivity : RamaBaseActivity() {

    companion object {
        const val TAG_TITLE = "title"
        const val TAG_WEB_URL = "web url"
        const val TAG_IS_DANA_PAYMENT = "is_dana_payment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dana_webview)
        ButterKnife.bind(this)

        setActionbar(true, intent.getStringExtra(TAG_TITLE) ?: "")

        val isDanaPayment = intent.getBooleanExtra(TAG_IS_DANA_PAYMENT, false)

        findViewById<CustomWebView>(R.id.dana_web_view).apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    hideLoadingProgress()
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    url?.let {
                        // Same after-paid addresses as the balance screen; the main screen opens
                        // on its voucher tab. Returning super still lets the WebView load the URL.
                        if (isDanaPayment && (it.contains("http://sandbox.example/api/v1/order/after-paid") || it.contains("https://api.example/api/v1/order/after-paid"))) {
                            RamaUtils.goToMainActivity(this@RamaDanaWebviewActivity, 2)
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }

            loadUrl(intent.getStringExtra(TAG_WEB_URL) ?: "")
        }
    }

    private fun hideLoadingProgress() {
        findViewById<ProgressBar>(R.id.dana_loading).visibility = View.GONE
    }
}
