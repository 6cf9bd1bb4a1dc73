/*
 * Runs the two network calls for the detail screen and turns each API callback into View calls.
 * buyVoucher reports progress through onLoading and then shows either success or the error
 * message. requestUserPoint shows the loading dialog itself, parses the returned point string and
 * passes the number, or null on error, to setUserPoint. Every success or error path ends with
 * dismissLoading.
 */
package com.beltara.ramayanapoinapp.redeemcatalog.detail;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class RamaRedeemCatalogDetailConnection {
    private RamaRedeemCatalogDetailContract.View mView;
    private RamaApiManager mApiManager;

    public RamaRedeemCatalogDetailConnection(RamaRedeemCatalogDetailContract.View view) {
        mView = view;
        // Created for voucher purchases; requestUserPoint later assigns a profile-request manager
        // to this same field.
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.VOUCHERBUY);
    }

    void buyVoucher(int voucherId) {
        mApiManager.requestBuyVoucher(voucherId, new RamaApiManager.ApiResponse() {
            @Override
            public void onLoading() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(@NotNull Object object) {
                // The success dialog is shown before the loading dialog is dismissed.
                mView.showSuccessBuyVoucher();
                mView.dismissLoading();
            }

            @Override
            public void onSuccessList(@NotNull List<?> list) {
                mView.dismissLoading();
            }

            @Override
            public void onApiError(@NotNull String errMsg) {
                mView.showError(errMsg);
                mView.dismissLoading();
            }
        });
    }

    void requestUserPoint() {
        // Loading is shown here directly, because the onLoading callback below does nothing for
        // this request.
        mView.showLoading();
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.RAMAPROFILE);
        mApiManager.requestMembercardProfile(new RamaApiManager.ApiResponse() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(@NotNull Object object) {
                // The profile call returns the points as a String, so "1250" becomes 1250 before
                // it reaches the view.
                Integer point = Integer.parseInt((String) object);
                mView.setUserPoint(point);
                mView.dismissLoading();
            }

            @Override
            public void onSuccessList(@NotNull List<?> list) {

            }

            @Override
            public void onApiError(@NotNull String errMsg) {
                // Null tells setUserPoint to show the error text rather than a number.
                mView.setUserPoint(null);
                mView.dismissLoading();
            }
        });
    }
}
