/*
 * Implements the cart Presenter by forwarding each action to a RamaMyCartConnection built with the
 * same view, so every result reaches that view through the connection's callbacks.
 */
package com.beltara.ramayanapoinapp.mycart

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.entity.CartMap

class RamaMyCartPresenter(view: RamaMyCartContract.View) : RamaMyCartContract.Presenter {
    private var mView = view
    private var mConnection = RamaMyCartConnection(mView)

    override fun init() {
        // Sets the action bar title, then starts the pending-transaction request before the
        // cart-items request; each request shows and hides the progress on its own.
        setActionBar()
        loadPendingTrx()
        loadCartItems()
    }

    private fun setActionBar(){
        mView.setActionbar(true, R.string.my_cart)
    }

    override fun loadCartItems(){
        mConnection.requestCartItems()
    }

    override fun updateCart(cart: List<CartMap>, afterUpdate: RamaMyCartActivity.AfterCartUpdate?) {
        mConnection.requestUpdateCart(cart, afterUpdate)
    }

    override fun loadPendingTrx(){
        mConnection.requestPendingTrx()
    }

    override fun skipPendingTrx() {
        mConnection.requestSkipPendingTrx()
    }
}
