/*
 * Declares the two sides of the cart screen. View extends the base view with the display
 * operations that RamaMyCartConnection calls back, and Presenter lists the actions, each of which
 * RamaMyCartPresenter forwards to a connection request.
 */
package com.beltara.ramayanapoinapp.mycart

import com.beltara.ramayanapoinapp.base.RamaBaseContract
import com.beltara.ramayanapoinapp.entity.CartMap

class RamaMyCartContract {
    interface View : RamaBaseContract.View {
        fun setCartItems(list: List<CartMap>)
        fun calculateSubtotal()
        fun selectAll(view: android.view.View)
        fun showRemoveDialog(position: Int)
        fun hideRemoveDialog()
        fun showPendingTrxDialog(checkoutUrl: String)
        fun hidePendingTrxDialog()
        fun goToPayment(url: String)
        fun showLoadingProgress()
        fun hideLoadingProgress()
    }

    interface Presenter {
        fun init()
        fun loadCartItems()
        fun updateCart(cart: List<CartMap>, afterUpdate: RamaMyCartActivity.AfterCartUpdate?)
        fun loadPendingTrx()
        fun skipPendingTrx()
    }
}
