/*
 * Presenter for the settings screen. It keeps the view and a context, and reports a logout through
 * the API manager's logoutUser call. Its init does nothing.
 */
package com.beltara.ramayanapoinapp.main.setting

import android.content.Context

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager

class RamaMainSettingPresenter(private val mView: RamaMainSettingContract.View,
                               private val mContext: Context) : RamaMainSettingContract.Presenter {

    override fun init() {}

    override fun reportLogout() {

        val apiManager = RamaApiManager(RamaApiManager.ApiRequest.LOGOUT)
        RamaApiManager.logoutUser()

    }

}
