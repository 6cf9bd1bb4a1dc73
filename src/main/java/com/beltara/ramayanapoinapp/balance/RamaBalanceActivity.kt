/*
 * Shows a balance screen that binds an account through a web page loaded into a web view. On
 * create, it reads the stored user's access token. With no token, the bind button starts the bind
 * request; with one, the unbound panel is swapped for the bound one and the request runs at once.
 * A successful request loads the returned URL, and the web view client opens the main activity
 * whenever navigation reaches an after-paid URL. The spinner shows while the request runs and
 * hides on error or when a page finishes.
 */
package com.beltara.ramayanapoinapp.balance

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout

import butterknife.ButterKnife

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.RamaApplication
import com.beltara.ramayanapoinapp.apimanager.RamaApiManager
import com.beltara.ramayanapoinapp.base.RamaBaseActivity
import com.beltara.ramayanapoinapp.custom_overwrite.CustomWebView
import com.beltara.ramayanapoinapp.utils.RamaUtils

class RamaBalanceActivity: RamaBaseActivity(), RamaBalanceContract.View {

    private var mIsLoading: Boolean = false
    private var mCurrentAccessToken: String? = null
    private lateinit var mPresenter: RamaBalancePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_balance)
        ButterKnife.bind(this)
        // The spinner starts hidden and only reappears through the request's onLoading callback.
        hideLoadingProgress()

        // The activity passes itself as both the view and the context, and init sets up the action
        // bar.
        mPresenter = RamaBalancePresenter(this, this).apply {
            init()
        }

        findViewById<CustomWebView>(R.id.balance_web_view).apply {
            webViewClient = object : WebViewClient(){
                override fun onPageFinished(view: WebView?, url: String?) {
                    hideLoadingProgress()
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    url?.let {
                        // contains matches substrings, so after-paid URLs on either host still
                        // match when they carry query strings or longer paths.
                        if(it.contains("http://sandbox.example/api/v1/order/after-paid") || it.contains("https://api.example/api/v1/order/after-paid")){
                            RamaUtils.goToMainActivity(this@RamaBalanceActivity, 2)
                        }
                    }
                    // Navigation is not cancelled here, since the default result lets the web view
                    // load the URL as well.
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }
        }

        // Init current access token
        RamaApplication.preferences?.let {
            // If the preferences or the user is null, the token stays null and the screen treats
            // the account as unbound.
            mCurrentAccessToken = it.getUser()?.danaAccessToken
        }

        // Handle if not bound yet
        if(mCurrentAccessToken == null){
            // The click listener is set only in the unbound case, because the bound case sends the
            // request straight away.
            findViewById<Button>(R.id.balance_btn_bind).setOnClickListener {
                showMiniDana()
            }
        }
        // Handle if already bound
        else {
            showBoundWrapper()
            hideUnboundWrapper()

            showMiniDana()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun showMiniDana(){
        // The binding url is set right before its request: other screens' requests share the url.
        RamaApiManager(RamaApiManager.ApiRequest.DANABINDING)
        RamaApiManager.bindDanaAccount(object: RamaApiManager.ApiResponse{
            override fun onSuccess(responseObject: Any) {
                showBoundWrapper()
                hideUnboundWrapper()

                findViewById<CustomWebView>(R.id.balance_web_view).apply {
                    // The success payload is cast to String, so any other type throws
                    // ClassCastException.
                    loadUrl(responseObject as String)
                }
            }

            override fun onLoading() {
                showLoadingProgress()
            }

            override fun onApiError(msg: String) {
                // On error only the spinner is hidden, and both panels keep their current
                // visibility.
                hideLoadingProgress()
            }

            // List responses are ignored for this request.
            override fun onSuccessList(responseObjectList: List<Any>) {

            }
        })
    }

    private fun hideUnboundWrapper() {
        findViewById<RelativeLayout>(R.id.balance_unbind_wrapper).apply {
            visibility = View.GONE
        }
    }

    private fun showBoundWrapper() {
        findViewById<RelativeLayout>(R.id.balance_bind_wrapper).apply {
            visibility = View.VISIBLE
        }
    }

    private fun showLoadingProgress() {
        mIsLoading = true
        findViewById<ProgressBar>(R.id.loading_progress).apply {
            visibility = View.VISIBLE
        }
    }

    private fun hideLoadingProgress() {
        mIsLoading = false
        findViewById<ProgressBar>(R.id.loading_progress).apply {
            visibility = View.GONE
        }
    }
}
