/*
 * Sends the voucher purchase and add-to-cart requests through RamaApiManager and translates each
 * response into calls on the view. Both methods follow the same pattern. onLoading shows the
 * spinner. onSuccess shows the success dialog and then hides the spinner. A list response only
 * hides it. An error shows the server's message and then hides the spinner.
 */
package com.beltara.ramayanapoinapp.dealspromo.detail;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class RamaDealsDetailsConnection {

    private RamaApiManager mApiManager;
    private RamaDealsDetailsContract.View mView;

    /**
     * The view receives every callback, and the presenter passes in the same view it holds itself.
     */
    public RamaDealsDetailsConnection(RamaDealsDetailsContract.View view) {
        this.mView = view;
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.VOUCHERBUY);
    }

    void buyVoucher(int voucherId) {
        // The request goes through the companion's static method. onLoading shows the general
        // spinner, not the button's buy spinner.
        RamaApiManager.Companion.requestBuyVoucher(voucherId, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object obj) {
                // The success dialog is shown before the spinner is hidden, so both calls run even
                // if the dialog is not shown because the screen is in the background.
                mView.showSuccessBuyVoucher();
                mView.dismissLoading();
            }

            @Override
            public void onSuccessList(@NotNull List<?> obj) {
                mView.dismissLoading();
            }

            @Override
            public void onApiError(@NotNull String errorMsg) {
                // The view shows the error message passed by the API manager before the spinner is
                // hidden.
                mView.showError(errorMsg);
                mView.dismissLoading();
            }

            @Override
            public void onLoading() {
                mView.showLoading();
            }
        });
    }

    void addToCartVoucher(int voucherId , int qty) {
        new RamaApiManager(RamaApiManager.ApiRequest.VOUCHERTOCART);
        // voucherId is used again in the success callback. This works because Java lets an
        // anonymous class read an effectively final parameter.
        RamaApiManager.Companion.requestAddToCartVoucher(voucherId, qty, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object obj) {
                mView.showSuccessBuyVoucher();
                // The cart count counts the voucher only on success; errors leave it
                // unchanged.
                mView.incrementCartItemCount(voucherId);
                mView.dismissLoading();
            }

            @Override
            public void onSuccessList(@NotNull List<?> obj) {
                mView.dismissLoading();
            }

            @Override
            public void onApiError(@NotNull String errorMsg) {
                mView.showError(errorMsg);
                mView.dismissLoading();
            }

            @Override
            public void onLoading() {
                mView.showLoading();
            }
        });
    }
}
