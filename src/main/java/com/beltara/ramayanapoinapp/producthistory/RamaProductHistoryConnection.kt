/*
 * Fetches one page of order history for the view. It shows the progress indicator first. On a list
 * result it hides the indicator and passes the orders on. On an error it hides the indicator and
 * forwards the message. The other two callbacks do nothing.
 */
package com.beltara.ramayanapoinapp.producthistory

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager
import com.beltara.ramayanapoinapp.entity.ProductOrder

class RamaProductHistoryConnection(private val mView: RamaProductHistoryContract.View) {
    fun requestHistories(page:Int) {
        mView.showLoadingProgress()
        RamaApiManager(RamaApiManager.ApiRequest.PRODUCTORDERHISTORIES)
        RamaApiManager.requestProductOrderHistories(page, object : RamaApiManager.ApiResponse {
            override fun onSuccess(responseObject: Any) {

            }

            override fun onSuccessList(responseObjectList: List<Any>) {
                mView.hideLoadingProgress()
                // The cast is unchecked at runtime, so the element types are not verified here.
                mView.setHistories(responseObjectList as List<ProductOrder>)
            }

            override fun onApiError(msg: String) {
                mView.hideLoadingProgress()
                mView.showError(msg)
            }

            override fun onLoading() {

            }
        })
    }
}
