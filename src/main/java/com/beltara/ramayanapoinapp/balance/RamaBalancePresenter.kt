/*
 * When the activity calls init, it sets the action bar through the view, passing true and the
 * balance title string resource.
 */
package com.beltara.ramayanapoinapp.balance

import android.content.Context

import com.beltara.ramayanapoinapp.R

class RamaBalancePresenter(private val mView: RamaBalanceContract.View,
                           private val mContext: Context) : RamaBalanceContract.Presenter {

    override fun init() {
        mView.setActionbar(true, R.string.balance)
    }
}
