/*
 * Loads locations for the location screen. It shows loading on the view, then asks the API manager
 * for the list. On a list result it clears the view only for page 1, then passes the list on and
 * dismisses loading.
 */
package com.beltara.ramayanapoinapp.main.location

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager
import com.beltara.ramayanapoinapp.entity.Locations
import com.beltara.ramayanapoinapp.entity.RequestLocation

class RamaMainLocationConnection(view: RamaMainLocationContract.View) {

    private var mView: RamaMainLocationContract.View = view

    fun reqLocation(mReqLocation: RequestLocation) {
        mView.showLoading()
        RamaApiManager(RamaApiManager.ApiRequest.LISTLOCATION)
        RamaApiManager.getLocations(mReqLocation, object : RamaApiManager.ApiResponse {
            override fun onSuccess(responseObject: Any) {
                // No need
            }


            override fun onSuccessList(responseObjectList: List<Any>) {

                // A null page or any page after 1 leaves the view's current items in place before
                // setLocation runs.
                if (mReqLocation.page != null) {
                    if (mReqLocation.page == 1) {
                        mView.clearLocation()
                    }
                }
                mView.setLocation(responseObjectList as List<Locations>)
                mView.dismissLoading()
            }

            // On error the loading indicator is dismissed and the message shown; the shown list
            // stays as it was.
            override fun onApiError(msg: String) {
                mView.dismissLoading()
                mView.showError(msg)
            }

            override fun onLoading() {
                // No need
            }
        })
    }

}
