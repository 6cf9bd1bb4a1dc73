/*
 * Runs the checkout request against RamaApiManager and reports progress, the payment URL or an
 * error back to the checkout view.
 */
package com.beltara.ramayanapoinapp.checkout

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager
import com.beltara.ramayanapoinapp.entity.CartMap

class RamaCheckoutConnection(view: RamaCheckoutContract.View) {

    private var mView: RamaCheckoutContract.View = view

    fun requestCheckout(list: List<CartMap>) {
        mView.showLoadingProgress()
        RamaApiManager(RamaApiManager.ApiRequest.CHECKOUT)
        RamaApiManager.requestCheckout(list, object : RamaApiManager.ApiResponse {
            override fun onLoading() {
                mView.showLoadingProgress()
            }

            // The success response is treated as the payment URL string. If it is not a String,
            // the cast throws.
            override fun onSuccess(responseObject: Any) {
                mView.hideLoadingProgress()
                mView.goToPayment(responseObject as String)
            }

            override fun onSuccessList(responseObjectList: List<Any>) {
            }

            // Hiding progress here is repeated inside showErrorDialog. That method also enables
            // the buy button again.
            override fun onApiError(msg: String) {
                mView.hideLoadingProgress()
                mView.showErrorDialog(msg)
            }

        })
    }

}
