/*
 * Fetches the map locations of one privilege and hands them to the view as markers. reqLocations
 * issues the PRIVILEGEDETAILMAP request, and an anonymous ApiResponse receives the result. Of its
 * callbacks, only the list callback acts.
 */
package com.beltara.ramayanapoinapp.privilege.detail.map

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager
import com.beltara.ramayanapoinapp.entity.PrivilegeLocation
import org.json.JSONException

class RamaDetailMapConnection(view: RamaDetailMapContract.View) {
    private var mView = view
    private var mApiManager : RamaApiManager? = null

    fun reqLocations(privilegeId: Int){
        mApiManager = RamaApiManager(RamaApiManager.ApiRequest.PRIVILEGEDETAILMAP)
        RamaApiManager.getPrivilegeDetailMapLocations(privilegeId, object :
                RamaApiManager.ApiResponse{

            override fun onSuccess(responseObject: Any) {

            }

            @Throws(JSONException::class)
            override fun onSuccessList(responseObjectList: List<Any>) {
                // An empty result leaves the map as it was, so no markers are added and the camera
                // is not moved.
                if (responseObjectList.isNotEmpty()) {
                    // This cast is unchecked, so every element is assumed to be a
                    // PrivilegeLocation.
                    mView.setLocationMarkers(responseObjectList as List<PrivilegeLocation>)
                }
            }

            override fun onLoading() {

            }

            override fun onApiError(msg: String) {

            }
        })
    }
}
