/*
 * Requests the markers for one location id and hands them to the view given at construction, which
 * is the only state kept. A loading indicator is shown before the request and hidden on a list
 * result or an API error.
 */
package com.beltara.ramayanapoinapp.location_maps

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager
import com.beltara.ramayanapoinapp.entity.LocationMarker

class RamaLocationMapConnection(view: RamaLocationMapContract.View) {

    private var mView = view

    fun reqMarkers(locationId: Int) {
        mView.showLoadingProgress()

        // The instance is built for the markers request and then dropped; the request itself is
        // made through the static call below.
        RamaApiManager(RamaApiManager.ApiRequest.LOCATIONMARKERS)

        RamaApiManager.requestListLocationMarkers(locationId, null, null, null, object : RamaApiManager.ApiResponse{
            override fun onSuccess(responseObject: Any) {

            }

            override fun onSuccessList(responseObjectList: List<Any>) {
                // The cast keeps the received list object, so the view gets that list and not a
                // copy.
                mView.setMarkers(responseObjectList as MutableList<LocationMarker>)
                mView.dismissLoadingProgress()
            }

            override fun onApiError(msg: String) {
                mView.dismissLoadingProgress()
            }

            override fun onLoading() {
            }

        })
    }
}
