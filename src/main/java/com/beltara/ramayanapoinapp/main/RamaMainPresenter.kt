/*
 * Starts the main screen by setting the action bar title, then requesting the profile. Both
 * requests go through a connection that is built with the same view.
 */
package com.beltara.ramayanapoinapp.main

import com.beltara.ramayanapoinapp.R

class RamaMainPresenter(view: RamaMainContract.View) : RamaMainContract.Presenter {

    private var mView: RamaMainContract.View = view
    private var mConnection: RamaMainConnection = RamaMainConnection(this.mView)

    override fun init() {
        mView.setActionbar(false, R.string.main_title)
        this.getMyProfile()
    }

    override fun getMyProfile() {
        mConnection.getMyProfile()
    }

    override fun getPromoAds() {
        mConnection.getPromoAds()
    }
}
