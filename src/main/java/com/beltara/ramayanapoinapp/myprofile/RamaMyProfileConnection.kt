/*
 * Makes the profile screen's two network requests and pushes their results to the view.
 * requestUserPoint drives the base loading indicator itself and passes null on error.
 * reqDanaBalance relies on the API's onLoading callback for its progress indicator, then updates
 * and saves the stored user before handing it to the view.
 */
package com.beltara.ramayanapoinapp.myprofile

import com.beltara.ramayanapoinapp.RamaApplication
import com.beltara.ramayanapoinapp.apimanager.RamaApiManager

import org.json.JSONObject

class RamaMyProfileConnection(view: RamaMyProfileContract.View) {

    private val mView: RamaMyProfileContract.View

    init {
        mView = view
    }

    fun requestUserPoint() {
        mView.showLoading()
        RamaApiManager(RamaApiManager.ApiRequest.RAMAPROFILE)
        RamaApiManager.requestMembercardProfile(object : RamaApiManager.ApiResponse {
            override fun onSuccess(responseObject: Any) {
                // The payload is a plain string with the point count, so "1250" becomes 1250.
                val response = responseObject as String
                mView.setUserPoint(response.toInt())
                mView.dismissLoading()
            }

            override fun onApiError(msg: String) {
                //Error get Point from Membercard API
                mView.setUserPoint(null)
                mView.dismissLoading()
            }

            override fun onLoading() {
                //Do nothing
            }

            override fun onSuccessList(responseObjectList: List<Any>) {

            }
        })
    }

    fun reqDanaBalance() {
        RamaApiManager(RamaApiManager.ApiRequest.DANABALANCE)
        RamaApiManager.requestDanaBalance(object : RamaApiManager.ApiResponse {
            override fun onSuccess(responseObject: Any) {

                // balance sits at the top level, while db_user is read as a string and parsed a
                // second time.
                val responseJson = JSONObject(responseObject as String)
                val dbUser = JSONObject(responseJson.getString("db_user"))
                val user = RamaApplication.preferences!!.getUser()
                if (user != null) {
                    user.danaBalance = responseJson.getInt("balance")

                    //Check if dana_access_token is still null or already filled
                    user.danaAccessToken = null
                    if (!dbUser.isNull("dana_access_token")) {
                        user.danaAccessToken = dbUser.getString("dana_access_token")
                    }

                    // If no user is stored, nothing is saved or shown, and only the progress
                    // indicator is dismissed.
                    RamaApplication.preferences!!.saveUser(user)
                    mView.setDanaBalance(user)
                }

                mView.dismissLoadingProgress()
            }

            override fun onApiError(msg: String) {
                mView.dismissLoadingProgress()
            }

            override fun onLoading() {
                mView.showLoadingProgress()
            }

            override fun onSuccessList(responseObjectList: List<Any>) {

            }
        })
    }
}
