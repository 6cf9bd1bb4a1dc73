/*
 * Declares the view and presenter interfaces for the referral code screen. The presenter loads the
 * data and hands the profile and point value to the view.
 */
package com.beltara.ramayanapoinapp.referalcode

import com.beltara.ramayanapoinapp.base.RamaBaseContract
import com.beltara.ramayanapoinapp.entity.Profile

class RamaReferralCodeContract {
    interface View : RamaBaseContract.View {
        fun setUser(user: Profile)
        fun setReferralPoint(point: Int)
    }

    interface Presenter {
        fun init()
        fun loadUser()
        fun loadSetting()
    }
}
