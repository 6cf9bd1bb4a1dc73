/*
 * Sends the two purchase requests through RamaApiManager and turns each callback into calls on the
 * view. A points purchase shows both loading indicators while it runs, hides them on every
 * outcome, and opens the success dialog on success. A money order passes the returned payment URL
 * to the web view and reports errors, and it shows no loading indicator.
 */
package com.beltara.ramayanapoinapp.flashsale.buy;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class RamaFlashSaleBuyConnection {

    private RamaApiManager mApiManager;
    private RamaFlashSaleBuyContract.View mView;

    public RamaFlashSaleBuyConnection(RamaFlashSaleBuyContract.View view){
        mView = view;
        // Built for the VOUCHERBUY request type; both methods below call through its Companion.
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.VOUCHERBUY);
    }

    void buyVoucher(int voucherId){
        mApiManager.Companion.requestBuyVoucher(voucherId, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object response) {
                // The success dialog opens before the loading indicators are dismissed.
                mView.showSuccessBuyVoucher();
                mView.dismissLoading();
                mView.dismissLoadingProgress();
            }

            @Override
            public void onSuccessList(@NotNull List<?> responses) {
                mView.dismissLoading();
                mView.dismissLoadingProgress();
            }

            @Override
            public void onApiError(@NotNull String msg) {
                mView.showError(msg);
                mView.dismissLoading();
                mView.dismissLoadingProgress();
            }

            @Override
            public void onLoading() {
                mView.showLoading();
                mView.showLoadingProgress();
            }
        });
    }

    void buyByDana(int voucherId,String androidId){
        mApiManager.Companion.orderDana( voucherId,androidId,new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object response) {
                // The response is cast to String and used as the payment page URL; any other
                // response type throws ClassCastException.
                mView.showWebview((String) response);
            }

            @Override
            public void onSuccessList(@NotNull List<?> responses) {

            }

            @Override
            public void onApiError(@NotNull String msg) {
                mView.showError(msg);
            }

            @Override
            public void onLoading() {
            }
        });
    }
}
