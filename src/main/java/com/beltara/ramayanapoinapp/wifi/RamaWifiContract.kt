/*
 * Groups the view and presenter interfaces of the Wi-Fi screen; the view extends
 * RamaBaseContract.View and adds the loading flag and timeout calls that the connection watcher
 * uses.
 */
package com.beltara.ramayanapoinapp.wifi

import com.beltara.ramayanapoinapp.base.RamaBaseContract

class RamaWifiContract {

    interface View: RamaBaseContract.View {

        fun isLoading(): Boolean

        fun startWifiAccessRequest()

        fun afterWifiConnected()

        fun showLoadingProgress()

        fun hideLoadingProgress()

        fun SSIDNotFound()

        fun showSSIDNotFoundDialog()

        fun connectSucceed()

        fun connectFailed()

        fun startWifiTimeout()

        fun cancelWifiTimeout()

        fun wifiRequestTooLong()
    }

    interface Presenter {

        fun init()

        fun startWifiConnection()
    }
}
