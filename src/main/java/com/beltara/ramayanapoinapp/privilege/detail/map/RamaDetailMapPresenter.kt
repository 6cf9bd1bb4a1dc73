/*
 * Passes location requests from the view straight to a connection built around that same view;
 * init does nothing.
 */
package com.beltara.ramayanapoinapp.privilege.detail.map

class RamaDetailMapPresenter(mView: RamaDetailMapContract.View) : RamaDetailMapContract.Presenter {

    private val mConnection: RamaDetailMapConnection = RamaDetailMapConnection(mView)

    override fun init() {

    }

    override fun loadLocations(privilegeId: Int) {
        mConnection.reqLocations(privilegeId)
    }
}
