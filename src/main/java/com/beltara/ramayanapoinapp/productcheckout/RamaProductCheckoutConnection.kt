/*
 * Sends a checkout order to the API and passes the outcome back to the view.
 */
package com.beltara.ramayanapoinapp.productcheckout

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager
import com.beltara.ramayanapoinapp.entity.ProductStore

class RamaProductCheckoutConnection(private var mView: RamaProductCheckoutContract.View) {

    /**
     * Shows loading before the request and hides it before either result callback, so the view's
     * loading flag is clear when a dialog opens. A success payload must be the String message,
     * since it is cast directly; the list and loading callbacks do nothing.
     */
    fun reqStoreOrder(productStore: ProductStore) {
        mView.showLoadingProgress()
        val apiId: RamaApiManager.ApiRequest = RamaApiManager.ApiRequest.PRODUCTCHECKOUT
        RamaApiManager(apiId)
        RamaApiManager.requestOrderProducts(productStore, object : RamaApiManager.ApiResponse {
            override fun onApiError(msg: String) {
                mView.hideLoadingProgress()
                mView.afterSubmitError(msg)
            }

            override fun onSuccess(responseObject: Any) {
                mView.hideLoadingProgress()
                mView.afterSubmitSuccess(responseObject as String, productStore)
            }

            override fun onSuccessList(responseObjectList: List<Any>) {

            }

            override fun onLoading() {

            }
        })
    }

}
