/*
 * Joins a fixed open Wi-Fi network, then loads a captive login page in a WebView and judges the
 * outcome by which URL finishes loading: the login URL triggers an HTML dump to a JavaScript
 * bridge, the status URL means success, and any other page starts a 20-second timeout that ends in
 * failure. The methods that override RamaWifiContract.View are the entry points other objects use
 * to drive this screen. mAllowErrorPopup is shared by the error, timeout and view-switching paths
 * so that one attempt shows at most one failure; only the back button re-arms it. handlerCheckSet
 * keeps the timeout from being posted more than once per attempt, and the network receiver is
 * registered only between onResume and onPause.
 */
package com.beltara.ramayanapoinapp.wifi

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import butterknife.ButterKnife

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.RamaApplication
import com.beltara.ramayanapoinapp.base.RamaBaseActivity
import com.beltara.ramayanapoinapp.dialog.action.RamaActionDialog

class RamaWifiActivity : RamaBaseActivity(), RamaWifiContract.View {

    companion object {
        /**
         * The login and status URLs are matched by exact string equality against the finished URL,
         * so a trailing slash or extra query string sends a page to the else branch instead.
         */
        const val URL_WIFI_LOGIN = "http://wifi.portal.example/login"
        const val URL_WIFI_STATUS = "http://wifi.portal.example/status"
        const val URL_WIFI = "http://wifi.portal.example/login?usernameWifi=WIFI_USERNAME&passwordWifi=WIFI_PASSWORD"
        /**
         * Wrapped in double quotes before being used with WifiConfiguration and
         * configuredNetworks, because those store SSIDs quoted; for example, RMC becomes "RMC".
         */
        const val WIFI_SSID = "RMC"
        /**
         * In milliseconds: 20000 is 20 seconds, counted from the first unrecognized page that
         * finishes.
         */
        const val TIMEOUT: Long = 20000
    }

    private lateinit var mPresenter: RamaWifiPresenter

    private val TAG_DIALOG_WIFI = "dialog_wifi"
    /**
     * Mirrors the spinner's visibility; it starts true, but onCreate sets it false at once through
     * hideLoadingProgress.
     */
    private var isLoading = true
    /**
     * Receives the activity as both constructor arguments; it only gets broadcasts while
     * registered in onResume.
     */
    private val receiver = RamaWifiConnectionWatcher(this, this)
    /**
     * True while a failure may still be reported. The first failure sets it false, and only
     * showDefaultView sets it true again.
     */
    private var mAllowErrorPopup = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wifi)
        hideLoadingProgress()
        ButterKnife.bind(this)
        RamaApplication.preferences!!.removeWifiDisplay() // remove flag

        // The presenter must exist before the button listeners below can fire.
        mPresenter = RamaWifiPresenter(this)
        mPresenter.init()

        findViewById<Button>(R.id.wifi_btn_connect).let {
            it.setOnClickListener {
                mPresenter.startWifiConnection()
            }
        }

        findViewById<Button>(R.id.wifi_btn_back).let {
            it.setOnClickListener {
                showDefaultView()
            }
        }

        // Must run before afterWifiConnected loads any URL; otherwise pages would load without
        // this client and without the HTMLOUT bridge.
        prepareWebView()

        setToolbarIconColor(R.color.theme_red)
    }

    private fun setToolbarIconColor(color: Int) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val drawable = toolbar.navigationIcon
        if (drawable != null) {
            drawable.setColorFilter(ContextCompat.getColor(this@RamaWifiActivity, color),
                    PorterDuff.Mode.SRC_ATOP)
        }
    }

    override fun onDestroy() {
        setToolbarIconColor(R.color.white)
        // The pending timeout is cancelled before the handler is dropped, so it cannot fire on a
        // destroyed activity; later calls through the null handler become no-ops.
        cancelWifiTimeout()
        mHandlerRunnable = null
        mHandler = null
        super.onDestroy()
    }

    /**
     * Cancels the timeout, then handles only the first error while failures are allowed. Later
     * errors in the same attempt only keep the flag false.
     */
    private fun onWebViewError() {
        cancelWifiTimeout()
        if (mAllowErrorPopup) {
            findViewById<WebView>(R.id.wifi_webview).let {
                it.stopLoading()
            }
            connectFailed()
        }

        // prevent onPageFinished twice
        mAllowErrorPopup = false
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun prepareWebView() {
        val webViewClient = object : WebViewClient() {

            // Runs a script in the current page that passes the full html element markup to
            // processHTML on the object registered as HTMLOUT at the end of prepareWebView.
            private fun callJSInterface() {
                findViewById<WebView>(R.id.wifi_webview).loadUrl("javascript:window.HTMLOUT.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');")
            }

            // The older overload reports every error without a main-frame filter.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                onWebViewError()
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                if (request?.isForMainFrame == true) {
                    onWebViewError()
                }
                super.onReceivedError(view, request, error)
            }

            // If pages A and then B both finish on unrecognized URLs, only A posts the timeout,
            // and B does not restart it. The timer is re-armed only after cancelWifiTimeout or
            // wifiRequestTooLong clears handlerCheckSet.
            override fun onPageFinished(view: WebView?, url: String?) {
                when (url) {
                    URL_WIFI_LOGIN -> callJSInterface()
                    URL_WIFI_STATUS -> connectSucceed()
                    else -> if (mAllowErrorPopup) {
                        if (!handlerCheckSet) {
                            startWifiTimeout()
                            handlerCheckSet = true
                        }
                    }
                }

                super.onPageFinished(view, url)
            }
        }

        findViewById<WebView>(R.id.wifi_webview).let {
            it.webViewClient = webViewClient
            it.settings.javaScriptEnabled = true
        }

        findViewById<WebView>(R.id.wifi_webview).addJavascriptInterface(RamaWifiJSInterface(this), "HTMLOUT")
    }


    /**
     * Routes the delayed callback through the view interface, so it always lands in
     * wifiRequestTooLong.
     */
    class TooLongWebViewLoadRunnable(private val mView: RamaWifiContract.View) : Runnable {
        override fun run() {
            mView.wifiRequestTooLong()
        }
    }

    /**
     * Handler() binds to the looper of the thread that constructs the activity, which is the main
     * thread, so the timeout runs on the UI thread.
     */
    private var mHandler: Handler? = Handler()
    private var mHandlerRunnable: Runnable? = TooLongWebViewLoadRunnable(this@RamaWifiActivity)
    private var handlerCheckSet: Boolean = false

    override fun cancelWifiTimeout() {
        // Removing this same runnable instance cancels any pending timeout. Clearing the flag lets
        // the next unrecognized page arm a fresh one.
        mHandler?.removeCallbacks(mHandlerRunnable)
        handlerCheckSet = false
    }

    /**
     * Does not set handlerCheckSet itself; onPageFinished sets it right after calling this.
     */
    override fun startWifiTimeout() {
        mHandler?.postDelayed(mHandlerRunnable, TIMEOUT)
    }

    /**
     * When the timer fires and the WebView already shows the login or status URL, the portal is
     * considered reached and nothing happens. Any other URL stops loading, reports failure and
     * blocks further failure reports. The flag is cleared in every case.
     */
    override fun wifiRequestTooLong() {
        if (mAllowErrorPopup) {
            // Too long loading.
            findViewById<WebView>(R.id.wifi_webview).let {
                when (it.url) {
                    URL_WIFI_LOGIN -> {
                        // do nothing
                    }
                    URL_WIFI_STATUS -> {
                        // do nothing
                    }
                    else -> {
                        findViewById<WebView>(R.id.wifi_webview).let { webView ->
                            webView.stopLoading()
                        }
                        connectFailed()

                        // prevent onPageFinished twice
                        mAllowErrorPopup = false
                    }
                }
            }

        }
        handlerCheckSet = false
    }

    /* show spinner loading */
    override fun showLoadingProgress() {
        isLoading = true

        findViewById<ProgressBar>(R.id.loading_progress).let {
            it.visibility = View.VISIBLE
        }
    }

    /* hide spinner loading */
    override fun hideLoadingProgress() {
        isLoading = false

        findViewById<ProgressBar>(R.id.loading_progress).let {
            it.visibility = View.GONE
        }
    }

    override fun isLoading(): Boolean {
        return isLoading
    }

    private var networkReceiverRegistered = false

    override fun onResume() {
        super.onResume()

        // The boolean pairs registration with onPause, because unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        if (!networkReceiverRegistered) {
            networkReceiverRegistered = true

            val intentFilter = IntentFilter()
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
            intentFilter.addAction("android.net.wifi.supplicant.STATE_CHANGE")
            registerReceiver(receiver, intentFilter)
        }
    }

    override fun onPause() {
        super.onPause()

        if (networkReceiverRegistered) {
            networkReceiverRegistered = false
            unregisterReceiver(receiver)
        }
    }

    /**
     * Returns the id of the first saved network whose SSID equals ssid exactly, quotes included,
     * or null if none matches.
     */
    private fun findNetworkInExistingConfig(wifiManager: WifiManager, ssid: String): Int? {
        val existingConfigs = wifiManager.configuredNetworks
        for (existingConfig in existingConfigs) {
            if (existingConfig.SSID.equals(ssid)) {
                return existingConfig.networkId
            }
        }
        return null
    }

    /**
     * Without location permission, it requests the permission, and onRequestPermissionsResult
     * calls this method again once it is granted. With permission, it shows the spinner; if Wi-Fi
     * is off, it shows an error dialog. Otherwise it builds an open network config (KeyMgmt NONE),
     * disconnects, replaces any saved entry with the same quoted SSID, enables the new entry and
     * reconnects.
     */
    override fun startWifiAccessRequest() {
        // if permission is available
        if (isFINEPermissionAvailable()) {
            showLoadingProgress()

            val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

            if (wifiManager.isWifiEnabled) {
                val config = WifiConfiguration()
                config.SSID = "\"%s\"".format(WIFI_SSID)
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                wifiManager.disconnect()

                var networkId: Int?
                networkId = findNetworkInExistingConfig(wifiManager, "\"%s\"".format(WIFI_SSID))
                if (networkId == null) {
                    networkId = wifiManager.addNetwork(config)
                } else {
                    // The entry is removed and added again so the saved config matches this one.
                    // addNetwork returns a new id, which can differ from the one removed.
                    wifiManager.removeNetwork(networkId)
                    networkId = wifiManager.addNetwork(config)
                }

                // Passing true disables all other saved networks, so the device attaches to this
                // one.
                wifiManager.enableNetwork(networkId, true)
                wifiManager.reconnect()
            } else {
                showEnableWifiDialog()
            }
        } else {
            requestFINEPermission()
        }
    }

    /**
     * Handled the same way as a successful connection: it goes straight to loading the login page.
     */
    override fun SSIDNotFound() {
        afterWifiConnected()
    }

    private fun showFailedView() {
        hideAllViews()
        findViewById<LinearLayout>(R.id.ll_wifi_connect_failed).visibility = View.VISIBLE
    }

    /**
     * The only place that sets mAllowErrorPopup back to true, so the back button arms failure
     * handling for a new attempt.
     */
    private fun showDefaultView() {
        mAllowErrorPopup = true
        hideAllViews()
        findViewById<LinearLayout>(R.id.ll_wifi_start).visibility = View.VISIBLE
    }

    private fun showSuccessView() {
        hideAllViews()
        findViewById<LinearLayout>(R.id.ll_wifi_connect_success).visibility = View.VISIBLE
    }

    /**
     * The start, failed and success panels are exclusive; each show method hides all three before
     * showing its own.
     */
    private fun hideAllViews() {
        findViewById<LinearLayout>(R.id.ll_wifi_start).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_wifi_connect_failed).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_wifi_connect_success).visibility = View.GONE
    }

    /**
     * Compares the SSID without quotes, since scan results store SSIDs unquoted; returns false
     * when scanResults is null.
     */
    private fun isSSIDAvailable(wifiManager: WifiManager, ssid: String): Boolean {
        val scanResults = wifiManager.scanResults
        return if (scanResults != null) {
            var found = false
            for (result in scanResults) {
                if (result.SSID == ssid) {
                    found = true
                    break
                }
            }
            found
        } else {
            false
        }
    }

    private fun isFINEPermissionAvailable(): Boolean {
        return if (ContextCompat.checkSelfPermission(this@RamaWifiActivity,
                        android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            false
        } else true
    }

    /**
     * Matched in onRequestPermissionsResult to recognize the answer to this request.
     */
    private val MY_PERMISSIONS_REQUEST_READ_FINE_LOCATION = 100

    private fun requestFINEPermission() {
        ActivityCompat.requestPermissions(this@RamaWifiActivity,
                arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                MY_PERMISSIONS_REQUEST_READ_FINE_LOCATION)

        // MY_PERMISSIONS_REQUEST_READ_FINE_LOCATION is an
        // app-defined int constant. The callback method gets the
        // result of the request.
    }

    /**
     * Only grantResults[0] is checked because one permission is requested. Results for other
     * request codes are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_READ_FINE_LOCATION -> {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startWifiAccessRequest()
                } else {
                    // permission denied
                    Toast.makeText(this@RamaWifiActivity, "Permission ditolak, perbolehkan permission untuk menggunakan wifi.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun afterWifiConnected() {
        // Cancelling first also clears handlerCheckSet, so the new load starts with no stale timer
        // and can arm its own.
        cancelWifiTimeout()
        // load the wifi login page
        findViewById<WebView>(R.id.wifi_webview).loadUrl(URL_WIFI)
    }

    private fun showEnableWifiDialog() {
        showError(resources.getString(R.string.wifi_dialog_enable_wifi))
    }

    override fun showSSIDNotFoundDialog() {
        hideLoadingProgress()
        // All three dialogs share TAG_DIALOG_WIFI, so any one of them already showing suppresses
        // the others.
        if (supportFragmentManager.findFragmentByTag(TAG_DIALOG_WIFI) !is RamaActionDialog) {
            val dialog = RamaActionDialog.createInstance(true, resources.getString(R.string.wifi_dialog_title_no_ssid), resources.getString(R.string.wifi_dialog_no_ssid, WIFI_SSID), resources.getString(R.string.ok), object : RamaActionDialog.OnDialogListener {
                override fun onAction() {

                }
            })
            dialog?.show(supportFragmentManager, TAG_DIALOG_WIFI)
        }
    }

    override fun connectFailed() {
        hideLoadingProgress()
        // If a dialog with the tag already exists, neither the dialog nor the failed panel is
        // shown. Only the spinner is hidden.
        if (supportFragmentManager.findFragmentByTag(TAG_DIALOG_WIFI) !is RamaActionDialog) {
            val dialog = RamaActionDialog.createInstance(true, resources.getString(R.string.wifi_dialog_title_failed), resources.getString(R.string.wifi_dialog_connect_failed), resources.getString(R.string.ok), object : RamaActionDialog.OnDialogListener {
                override fun onAction() {

                }
            })
            dialog?.show(supportFragmentManager, TAG_DIALOG_WIFI)

            showFailedView()
        }
    }

    /**
     * Does not cancel the timeout, but if the timeout fires while the WebView is on the status
     * URL, wifiRequestTooLong leaves it alone.
     */
    override fun connectSucceed() {
        hideLoadingProgress()
        if (supportFragmentManager.findFragmentByTag(TAG_DIALOG_WIFI) !is RamaActionDialog) {
            val dialog = RamaActionDialog.createInstance(false, resources.getString(R.string.wifi_dialog_title_success), resources.getString(R.string.wifi_dialog_connect_success), resources.getString(R.string.ok), object : RamaActionDialog.OnDialogListener {
                override fun onAction() {

                }
            })
            dialog?.show(supportFragmentManager, TAG_DIALOG_WIFI)

            showSuccessView()
        }
    }
}
