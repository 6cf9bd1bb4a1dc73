package com.beltara.ramayanapoinapp.main.productlist

import com.beltara.ramayanapoinapp.base.RamaBaseContract
import com.beltara.ramayanapoinapp.entity.Product
import com.beltara.ramayanapoinapp.entity.ProductRequest

class RamaProductListContract {
    interface View : RamaBaseContract.View {
        /**
         * The request that produced the list comes back with it, so results for an outdated
         * category can be recognised.
         */
        fun setBuyItems(list: MutableList<Product>, productRequest: ProductRequest)

        /**
         * A failed request comes back with its message, so a failure for an outdated category can
         * be recognised too.
         */
        fun showBuyItemsError(msg: String, productRequest: ProductRequest)

        fun showCheckoutAction(productCount: Int, totalPrice: Int)

        fun goToCheckout()

        fun hideCheckoutAction()
    }

    interface Presenter {
        fun init()

        fun loadBuyItems(productRequest: ProductRequest)
    }
}
