/*
 * Sends the buy and add-to-cart requests for a voucher through RamaApiManager and maps each
 * callback onto the view. Both requests follow one pattern: onLoading shows the loading dialog and
 * the progress bar, and every success, list or error callback dismisses both. Only onSuccess shows
 * a result to the user. onSuccessList just clears the indicators, and onApiError passes the server
 * message to showError.
 */
package com.beltara.ramayanapoinapp.flashsale.detail;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class RamaFlashSaleDetailsConnection {

    private RamaApiManager mApiManager;
    private RamaFlashSaleDetailsContract.View mView;

    public RamaFlashSaleDetailsConnection(RamaFlashSaleDetailsContract.View view) {
        this.mView = view;
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.VOUCHERBUY);
    }

    /**
     * On success the success dialog opens before the loading indicators are cleared.
     */
    void buyVoucher(int voucherId) {
        RamaApiManager.Companion.requestBuyVoucher(voucherId, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object object) {
                mView.showSuccessBuyVoucher();
                mView.dismissLoading();
                mView.dismissLoadingProgress();
            }

            @Override
            public void onSuccessList(@NotNull List<?> list) {
                mView.dismissLoading();
                mView.dismissLoadingProgress();
            }

            @Override
            public void onApiError(@NotNull String message) {
                mView.showError(message);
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

    /**
     * voucherId and count are final so the anonymous callback can use voucherId when it updates
     * the stored cart count.
     */
    void addToCartVoucher(final int voucherId, final int count) {
        new RamaApiManager(RamaApiManager.ApiRequest.VOUCHERTOCART);
        RamaApiManager.Companion.requestAddToCartVoucher(voucherId, count, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object object) {
                // Add-to-cart success reuses the buy success dialog. It then counts the voucher
                // in the locally stored cart item total.
                mView.showSuccessBuyVoucher();
                mView.incrementCartItemCount(voucherId);
                mView.dismissLoading();
                mView.dismissLoadingProgress();
            }

            @Override
            public void onSuccessList(@NotNull List<?> list) {
                mView.dismissLoading();
                mView.dismissLoadingProgress();
            }

            @Override
            public void onApiError(@NotNull String message) {
                mView.showError(message);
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

}
