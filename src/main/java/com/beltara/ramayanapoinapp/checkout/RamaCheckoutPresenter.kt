/*
 * Hands checkout requests to a RamaCheckoutConnection that reports to the same view, and init sets
 * up the action bar title.
 */
package com.beltara.ramayanapoinapp.checkout

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.entity.CartMap

class RamaCheckoutPresenter(view: RamaCheckoutContract.View) : RamaCheckoutContract.Presenter {
    private val mView = view
    override fun requestCheckout(list: List<CartMap>) {
        mConnection.requestCheckout(list)
    }

    /**
     * Property initializers run in declaration order, so mView, declared above, is already set
     * when the connection is built.
     */
    private val mConnection = RamaCheckoutConnection(mView)
    override fun init() {
        setActionBar()
    }

    private fun setActionBar() {
        mView.setActionbar(true, R.string.checkout)
    }
}
