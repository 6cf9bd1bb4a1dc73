/*
 * Runs the cart screen's server calls and routes their results to the view. Each request method
 * shows the loading progress, creates a RamaApiManager for its request type, then passes an
 * ApiResponse callback to the matching request call. The cart list arrives through onSuccessList,
 * and the other three calls react to onSuccess and onApiError.
 */
package com.beltara.ramayanapoinapp.mycart

import android.content.Context
import android.view.View
import com.beltara.ramayanapoinapp.apimanager.RamaApiManager
import com.beltara.ramayanapoinapp.entity.CartMap

class RamaMyCartConnection(view: RamaMyCartContract.View) {

    private var mView = view

    fun requestCartItems(){
        mView.showLoadingProgress()
        RamaApiManager(RamaApiManager.ApiRequest.CARTITEMS)
        RamaApiManager.requestCartVouchers(object : RamaApiManager.ApiResponse{
            override fun onLoading() {
            }

            override fun onSuccessList(responseObjectList: List<Any>) {
                mView.hideLoadingProgress()
                mView.setCartItems(responseObjectList as List<CartMap>)
                mView.calculateSubtotal()
                // selectAll needs a View, so a new one is built from mView, which must therefore
                // be a Context such as the activity.
                mView.selectAll(View(mView as Context))
            }

            override fun onSuccess(responseObject: Any) {
            }

            override fun onApiError(msg: String) {
                mView.hideLoadingProgress()
            }

        })
    }

    /**
     * afterCartUpdate may be null; it runs only on success, after the remove dialog and progress
     * are hidden.
     */
    fun requestUpdateCart(cart: List<CartMap>, afterCartUpdate: RamaMyCartActivity.AfterCartUpdate?){
        mView.showLoadingProgress()
        RamaApiManager(RamaApiManager.ApiRequest.UPDATECART)
        RamaApiManager.requestUpdateCart(cart, object: RamaApiManager.ApiResponse{
            override fun onLoading() {
            }

            override fun onSuccessList(responseObjectList: List<Any>) {
            }

            override fun onSuccess(responseObject: Any) {
                mView.hideRemoveDialog()
                mView.hideLoadingProgress()
                afterCartUpdate?.handle()
            }

            override fun onApiError(msg: String) {
                // On failure the remove dialog is still closed, and the server's message is shown.
                mView.hideRemoveDialog()
                mView.showError(msg)
                mView.hideLoadingProgress()
            }
        })
    }

    fun requestPendingTrx(){
        mView.showLoadingProgress()
        RamaApiManager(RamaApiManager.ApiRequest.PENDINGTRX)
        RamaApiManager.requestPendingTrx(object : RamaApiManager.ApiResponse{
            override fun onLoading() {
            }

            override fun onSuccessList(responseObjectList: List<Any>) {
            }

            override fun onSuccess(responseObject: Any) {
                // The success payload must be a String; it is passed on as the dialog's checkout
                // URL.
                mView.showPendingTrxDialog(responseObject as String)
                mView.hideLoadingProgress()
            }

            override fun onApiError(msg: String) {
                // Errors here only stop the progress; no dialog or message appears.
                mView.hideLoadingProgress()
            }
        })
    }

    fun requestSkipPendingTrx(){
        mView.showLoadingProgress()
        RamaApiManager(RamaApiManager.ApiRequest.SKIPPENDINGTRX)
        RamaApiManager.requestSkipPendingTrx(object : RamaApiManager.ApiResponse{
            override fun onLoading() {
            }

            override fun onSuccessList(responseObjectList: List<Any>) {
            }

            override fun onSuccess(responseObject: Any) {
                mView.hidePendingTrxDialog()
                mView.hideLoadingProgress()
            }

            override fun onApiError(msg: String) {
                // The pending dialog closes whether or not the skip succeeded.
                mView.hidePendingTrxDialog()
                mView.hideLoadingProgress()
            }
        })
    }
}
