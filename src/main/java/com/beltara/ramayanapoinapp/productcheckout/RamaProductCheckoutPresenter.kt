/*
 * Links the checkout view to its connection: init sets the action bar title, and order requests
 * pass straight through.
 */
package com.beltara.ramayanapoinapp.productcheckout

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.entity.ProductStore

class RamaProductCheckoutPresenter(private val mView: RamaProductCheckoutContract.View)
    : RamaProductCheckoutContract.Presenter {

    /**
     * Built with the same view, so results go back to it directly.
     */
    private val mConnection = RamaProductCheckoutConnection(mView)

    override fun init() {
        setActionBar()
    }

    private fun setActionBar() {
        mView.setActionbar(true, R.string.product_checkout)
    }

    override fun reqStoreOrder(productStore: ProductStore) {
        mConnection.reqStoreOrder(productStore)
    }

}
