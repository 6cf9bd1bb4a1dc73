/*
 * Sends the detail screen's buy and add-to-cart requests through RamaApiManager's companion calls
 * and maps the responses onto the view. In both requests onLoading shows the detail spinner and
 * each other callback hides it. A single-object success shows the success dialog, and an error
 * shows the server's message. Add-to-cart also increases the local cart count for that voucher on
 * a single-object success.
 */
package com.beltara.ramayanapoinapp.evoucher.detail;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class RamaEVoucherDetailsConnection {

    private RamaEVoucherDetailsContract.View mView;
    private RamaApiManager mApiManager;

    public RamaEVoucherDetailsConnection(RamaEVoucherDetailsContract.View view) {
        mView = view;
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.VOUCHERBUY);
    }

    /**
     * A list-shaped success only hides the spinner and shows no dialog.
     */
    void buyVoucher(int voucherId) {
        RamaApiManager.Companion.requestBuyVoucher(voucherId,
                new RamaApiManager.ApiResponse() {
                    @Override
                    public void onSuccess(@NotNull Object obj) {
                        // The dialog is requested before the spinner is hidden; if the activity is
                        // in the background, showSuccessBuyVoucher returns without showing
                        // anything.
                        mView.showSuccessBuyVoucher();
                        mView.dismissLoading();
                    }

                    @Override
                    public void onSuccessList(@NotNull List<?> list) {
                        mView.dismissLoading();
                    }

                    @Override
                    public void onApiError(@NotNull String message) {
                        mView.showError(message);
                        mView.dismissLoading();
                    }

                    @Override
                    public void onLoading() {
                        mView.showLoading();
                    }
                });

    }

    /**
     * The cart count counts the voucher only after a successful response. An error leaves it
     * unchanged.
     */
    void addToCartVoucher(final int voucherId, final int qty) {
        RamaApiManager ramaApiManager = new RamaApiManager(RamaApiManager.ApiRequest.VOUCHERTOCART);
        RamaApiManager.Companion.requestAddToCartVoucher(voucherId, qty,
                new RamaApiManager.ApiResponse() {
                    @Override
                    public void onSuccess(@NotNull Object obj) {
                        // showSuccessBuyVoucher may return early, but the increment after it still
                        // runs, so the count is increased even when no dialog appears.
                        mView.showSuccessBuyVoucher();
                        mView.incrementCartItemCount(voucherId);
                        mView.dismissLoading();
                    }

                    @Override
                    public void onSuccessList(@NotNull List<?> list) {
                        mView.dismissLoading();
                    }

                    @Override
                    public void onApiError(@NotNull String message) {
                        mView.showError(message);
                        mView.dismissLoading();
                    }

                    @Override
                    public void onLoading() {
                        mView.showLoading();
                    }
                });
    }
}
