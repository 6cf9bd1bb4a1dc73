/*
 * A thin presenter that sets the action bar title on init and hands each request to a connection
 * built around the same view, which then reports results to that view directly.
 */
package com.beltara.ramayanapoinapp.main.productlist

import com.beltara.ramayanapoinapp.entity.ProductRequest

class RamaProductListPresenter(view: RamaProductListContract.View) : RamaProductListContract.Presenter {

    private var mView: RamaProductListContract.View = view
    private val mConnection: RamaProductListConnection = RamaProductListConnection(mView)

    override fun init() {
        setActionBar()
    }

    override fun loadBuyItems(productRequest: ProductRequest) {
        mConnection.requestBuyItems(productRequest)
    }

    private fun setActionBar() {
        mView.setActionbar(true, "BELI BELANJAAN")
    }
}
