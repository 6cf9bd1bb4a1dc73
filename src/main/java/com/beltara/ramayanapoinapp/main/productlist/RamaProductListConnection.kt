/*
 * Sends one product-list request through RamaApiManager and reports back to the view: the spinner
 * is shown before the call and hidden on success or error. Either result is passed on with its
 * request, so the view can tell which category it was for.
 */
package com.beltara.ramayanapoinapp.main.productlist

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager
import com.beltara.ramayanapoinapp.entity.Product
import com.beltara.ramayanapoinapp.entity.ProductRequest

class RamaProductListConnection(private var mView: RamaProductListContract.View) {

    fun requestBuyItems(productRequest: ProductRequest) {
        mView.showLoading()
        RamaApiManager(RamaApiManager.ApiRequest.PRODUCTLIST)
        RamaApiManager.requestProductList(productRequest, object: RamaApiManager.ApiResponse{
            // Only this success path and onApiError reach the view; onLoading and onSuccess do
            // nothing.
            override fun onSuccessList(responseObjectList: List<Any>) {
                mView.dismissLoading()
                mView.setBuyItems(responseObjectList as MutableList<Product>, productRequest)
            }

            override fun onApiError(msg: String) {
                // On error the view has its spinner hidden and gets the message with the request.
                mView.dismissLoading()
                mView.showBuyItemsError(msg, productRequest)
            }

            override fun onLoading() {

            }

            override fun onSuccess(responseObject: Any) {

            }

        })
    }
}
