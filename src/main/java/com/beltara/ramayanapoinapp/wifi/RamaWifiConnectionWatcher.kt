/*
 * Listens for broadcasts and, only while the view reports it is loading, checks the active
 * network; when it is Wi-Fi and the current SSID equals "RMC" in double quotes, it tells the view
 * that Wi-Fi is connected. Each broadcast handled during loading then restarts the view's Wi-Fi
 * timeout.
 */
package com.beltara.ramayanapoinapp.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.text.TextUtils

class RamaWifiConnectionWatcher(private val context: Context, private val mView: RamaWifiContract.View): BroadcastReceiver() {

    override fun onReceive(p0: Context?, p1: Intent?) {

        if(mView.isLoading()) {
            val networkInfo = getNetworkInfo()
            if(networkInfo != null) {
                when(networkInfo.type) {
                    ConnectivityManager.TYPE_WIFI -> {
                        val wifiManager: WifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                        val ssid = getCurrentSSID(wifiManager)
                        // WifiManager returns the SSID of a UTF-8 network wrapped in double
                        // quotes, so the target is built as "\"RMC\""; a null SSID never matches.
                        if(ssid == String.format("\"%s\"", "RMC")) {
                            mView.afterWifiConnected()
                        }
                    }
                    ConnectivityManager.TYPE_MOBILE -> {

                    }
                }
            }
            // Runs for any network type, and even with no network, so each broadcast received
            // while loading cancels and then starts the timeout again.
            mView.cancelWifiTimeout()
            mView.startWifiTimeout()
        }
    }

    private fun getCurrentSSID(wifiManager: WifiManager): String? {
        // Reads the active network again, and returns null when there is none or it is not
        // connected.
        val connectionInfo = if(getNetworkInfo()?.isConnected ?: false) {
            wifiManager.connectionInfo
        } else {
            return null
        }
        return when {
            TextUtils.isEmpty(connectionInfo.ssid) -> null
            else -> connectionInfo.ssid
        }
    }

    private fun getNetworkInfo(): NetworkInfo? {
        val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connManager.activeNetworkInfo
    }
}
