/*
 * Reads the stored profile and settings from the application preferences and pushes them into the
 * view. init sets the action bar first, then loads the user, then the settings. When the
 * preferences, the user or the settings are null, the matching view call is skipped and the view
 * keeps its defaults.
 */
package com.beltara.ramayanapoinapp.referalcode

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.RamaApplication

class RamaReferralCodePresenter(private var mView: RamaReferralCodeContract.View) : RamaReferralCodeContract.Presenter {
    override fun init() {
        setActionBar()
        loadUser()
        loadSetting()
    }

    private fun setActionBar() {
        mView.setActionbar(true, R.string.referral_code)
    }

    override fun loadUser() {
        val preference = RamaApplication.preferences

        preference?.let {
            val user = preference.getUser()

            user?.let { mView.setUser(user) }
        }
    }

    override fun loadSetting() {
        val preference = RamaApplication.preferences

        preference?.let {
            val settings = preference.getSettings

            settings?.let { mView.setReferralPoint(settings.referralPoint) }
        }
    }
}
