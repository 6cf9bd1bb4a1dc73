/*
 * Declares the two sides of checkout: the view that shows progress, submits and reports results,
 * and the presenter that sets it up and forwards the order request.
 */
package com.beltara.ramayanapoinapp.productcheckout

import com.beltara.ramayanapoinapp.base.RamaBaseContract
import com.beltara.ramayanapoinapp.entity.ProductStore

class RamaProductCheckoutContract {

    interface View : RamaBaseContract.View {
        fun showLoadingProgress()

        fun hideLoadingProgress()

        fun submit()

        fun afterSubmitSuccess(message: String, productStore: ProductStore)

        fun afterSubmitError(message: String)

        fun showConfirmDialog()

    }

    interface Presenter {

        fun init()

        fun reqStoreOrder(productStore: ProductStore)

    }

}
