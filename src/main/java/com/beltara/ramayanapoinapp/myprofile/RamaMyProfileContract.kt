/*
 * Declares the profile screen's view and presenter pair: View methods fill the screen (a null
 * point marks the error case), and each Presenter method loads one part of it.
 */
package com.beltara.ramayanapoinapp.myprofile

import com.beltara.ramayanapoinapp.base.RamaBaseContract
import com.beltara.ramayanapoinapp.entity.Profile

class RamaMyProfileContract {

    interface View : RamaBaseContract.View {
        fun setUserPoint(point: Int?)
        fun setProfileImage(url: String)
        fun setMemberCardImage(url: String)
        fun setBaseProfile(user: Profile)
        fun setDanaBalance(user: Profile)
        fun showLoadingProgress()
        fun dismissLoadingProgress()
        fun dismissLoadingQRCode()
        fun dismissLoadingBarcode()
    }

    interface Presenter {
        fun init()
        fun loadImage()
        fun loadBaseProfile()
        fun loadMembercardImage()
        fun loadUserPoint()
        fun loadDanaBalance()
    }

}
