/*
 * Forwards to the view: init sets the action bar with the wifi string, and startWifiConnection
 * starts the view's access request.
 */
package com.beltara.ramayanapoinapp.wifi

import com.beltara.ramayanapoinapp.R

class RamaWifiPresenter(private var mView: RamaWifiContract.View): RamaWifiContract.Presenter {

    override fun init() {
        setActionBar()
    }

    private fun setActionBar() {
        mView.setActionbar(true, R.string.wifi)
    }

    override fun startWifiConnection() {
        mView.startWifiAccessRequest()
    }
}
