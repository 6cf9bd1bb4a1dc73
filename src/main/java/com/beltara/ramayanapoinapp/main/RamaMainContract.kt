/*
 * Groups the main screen's view and presenter interfaces. The view extends the base view contract
 * with menu, toolbar, loading, swipe-refresh, banner and typeface calls. The presenter initializes
 * the screen and loads the profile and promotion ads.
 */
package com.beltara.ramayanapoinapp.main

import android.graphics.Typeface

import com.beltara.ramayanapoinapp.base.RamaBaseContract
import com.beltara.ramayanapoinapp.entity.Ads

class RamaMainContract {
    interface View : RamaBaseContract.View {
        fun setSelectedMenu(position: Int)
        fun setToolbar(position: Int)
        fun updateCartItemCountFromPref()
        fun showLoadingProgress()
        fun dismissLoadingProgress()
        fun disableSwipeRefresh()
        fun enableSwipeRefresh()
        fun updateMiniGameBtnOnHomeFragment()
        fun setupBottomNavigationBar()
        fun showAdsBanner()
        fun setAdsBanner(ads: Ads)
        fun getSemiboldTypeface(): Typeface
        fun getRegularTypeface(): Typeface
    }

    interface Presenter {
        fun init()
        fun getMyProfile()
        fun getPromoAds()
    }
}
