/*
 * Runs the main screen's two network requests and reports their results to the view. getMyProfile
 * shows a loading indicator and saves the returned Profile into the application preferences. It
 * then asks the view to refresh the cart count and mini-game button and hides the indicator; on an
 * API error it only hides the indicator. getPromoAds requests promotion ads and passes the first
 * one, if there is one, to the banner.
 */
package com.beltara.ramayanapoinapp.main

import com.beltara.ramayanapoinapp.RamaApplication
import com.beltara.ramayanapoinapp.apimanager.RamaApiManager
import com.beltara.ramayanapoinapp.entity.Ads
import com.beltara.ramayanapoinapp.entity.Profile

class RamaMainConnection(view: RamaMainContract.View) {

    private var mView = view

    fun getMyProfile() {
        mView.showLoadingProgress()

        RamaApiManager(RamaApiManager.ApiRequest.MYPROFILE)

        RamaApiManager.requestMyProfile(object : RamaApiManager.ApiResponse {
            override fun onSuccess(responseObject: Any) {
                // The save runs before the two refresh calls, so they are made only after the new
                // profile is stored.
                RamaApplication.preferences!!.saveUser(responseObject as Profile)

                mView.updateCartItemCountFromPref()
                mView.updateMiniGameBtnOnHomeFragment()
                mView.dismissLoadingProgress()
            }

            override fun onSuccessList(responseObjectList: List<Any>) {
            }

            override fun onApiError(msg: String) {
                mView.dismissLoadingProgress()
            }

            override fun onLoading() {
            }

        })
    }

    fun getPromoAds() {
        RamaApiManager(RamaApiManager.ApiRequest.ADS)
        RamaApiManager.requestAds("Promotion", false, object : RamaApiManager.ApiResponse {
            override fun onLoading() {
            }

            override fun onSuccess(responseObject: Any) {
            }

            override fun onSuccessList(responseObjectList: List<Any>) {
                // Only the first ad is used. An empty list sets no banner, but loading is still
                // dismissed.
                if (!responseObjectList.isEmpty()) {
                    val ads: Ads = responseObjectList[0] as Ads
                    mView.setAdsBanner(ads)
                }
                mView.dismissLoading()
            }

            override fun onApiError(msg: String) {
                mView.dismissLoading()
            }
        })
    }
}
