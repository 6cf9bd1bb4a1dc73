/*
 * A presenter for the location screen: init sets the action bar title, and loadLocations fills one
 * request object with paging, island, coordinates and search text and passes it to a connection
 * that reports back to the view.
 */
package com.beltara.ramayanapoinapp.main.location

import android.content.Context

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.entity.RequestLocation

class RamaMainLocationPresenter(private val mView: RamaMainLocationContract.View, private val mContext: Context) : RamaMainLocationContract.Presenter {

    private val mConnection = RamaMainLocationConnection(mView)
    /**
     * One request instance is reused. Every field is overwritten on each call, so a null argument
     * clears the filter from the previous call.
     */
    private val mReLocation = RequestLocation()

    override fun init() {
        mView.setActionbar(true, R.string.location)
    }

    override fun loadLocations(page: Int, island: String?, latitude: Double?, longitude: Double?, searchQuery: String?) {
        mReLocation.page = page
        // The page size is fixed at 10 items.
        mReLocation.show = 10
        mReLocation.island = island
        mReLocation.latitude = latitude
        mReLocation.longitude = longitude
        mReLocation.query = searchQuery
        mConnection.reqLocation(mReLocation)
    }


}
