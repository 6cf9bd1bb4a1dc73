/*
 * Defines the checkout view, which extends the base view with cart, subtotal, payment and progress
 * calls. It also defines the presenter, which must be initialised with init() before
 * requestCheckout is called.
 */
package com.beltara.ramayanapoinapp.checkout

import com.beltara.ramayanapoinapp.base.RamaBaseContract
import com.beltara.ramayanapoinapp.entity.CartMap

class RamaCheckoutContract {
    interface View : RamaBaseContract.View {
        fun setItems(list: List<CartMap>)
        fun calculateSubtotal()
        fun goToPayment(url: String)
        fun showLoadingProgress()
        fun hideLoadingProgress()
        fun showErrorDialog(msg: String)
    }
    interface Presenter {
        fun init()
        fun requestCheckout(list: List<CartMap>)
    }
}
