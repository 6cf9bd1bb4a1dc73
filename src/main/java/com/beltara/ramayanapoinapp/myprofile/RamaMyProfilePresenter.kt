/*
 * Reads the stored user once in init, then fills the profile screen: photo, name and id, and card
 * image come from that user, while balance and points are fetched through RamaMyProfileConnection.
 * If no user is stored, the three local loads do nothing, but both requests still run.
 */
package com.beltara.ramayanapoinapp.myprofile

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.RamaApplication
import com.beltara.ramayanapoinapp.entity.Profile

class RamaMyProfilePresenter(view: RamaMyProfileContract.View) : RamaMyProfileContract.Presenter {

    private val mView: RamaMyProfileContract.View
    private val mConnection: RamaMyProfileConnection

    /**
     * Null until init reads preferences; each local load checks it and skips when absent.
     */
    private var mUser: Profile? = null

    init {
        mView = view
        mConnection = RamaMyProfileConnection(mView)
    }

    override fun init() {
        //Get User information
        if (RamaApplication.preferences != null) {
            if (RamaApplication.preferences!!.getUser() != null) {
                mUser = RamaApplication.preferences!!.getUser()!!
            }
        }

        loadImage()
        loadBaseProfile()
        loadMembercardImage()
        loadDanaBalance()
        loadUserPoint()
        setActionBar()
    }

    private fun setActionBar() {
        mView.setActionbar(true, R.string.my_profile)
    }

    override fun loadImage() {
        if (mUser != null) {
            val imageUrl = mUser!!.profileImageURL
            mView.setProfileImage(imageUrl)
        }
    }

    override fun loadBaseProfile() {
        if (mUser != null) {
            mView.setBaseProfile(mUser!!)
        }
    }

    override fun loadMembercardImage() {
        if (mUser!= null) {
            val imageUrl = mUser!!.cardImage!!
            mView.setMemberCardImage(imageUrl)
        }
    }

    override fun loadDanaBalance() {
        // reqDanaBalance reads the user from preferences itself, not from mUser.
        mConnection.reqDanaBalance()
    }

    override fun loadUserPoint() {
        mConnection.requestUserPoint()
    }
}
