/*
 * Sets the action bar title on init and passes page requests to a connection built with the same
 * view. That connection reports its results straight back to the view.
 */
package com.beltara.ramayanapoinapp.producthistory

class RamaProductHistoryPresenter(private val mView: RamaProductHistoryContract.View) : RamaProductHistoryContract.Presenter {
    private val mConnection = RamaProductHistoryConnection(mView)
    override fun init() {
        setActionBar()
    }

    private fun setActionBar() {
        mView.setActionbar(true, "ORDER HISTORY")
    }

    override fun loadHistories(page: Int) {
        mConnection.requestHistories(page)
    }
}
