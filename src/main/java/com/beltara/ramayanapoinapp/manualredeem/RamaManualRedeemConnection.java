/*
 * Sends a voucher code to the manual redeem API and turns the reply into a view call. Success
 * shows the success dialog, and an API error shows the error dialog with the server's message.
 */
package com.beltara.ramayanapoinapp.manualredeem;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class RamaManualRedeemConnection {

    private RamaManualRedeemContract.View mView;
    private RamaApiManager mApiManager;

    public RamaManualRedeemConnection(RamaManualRedeemContract.View mView) {
        this.mView = mView;
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.MANUALREDEEM);
    }

    void requestManualRedeem(String voucherCode) {
        mApiManager.Companion.requestManualRedeem(voucherCode, new RamaApiManager.ApiResponse() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(@NotNull Object data) {
                // The response data is not used, and the view only gets the fixed string
                // "success". onLoading and onSuccessList do nothing.
                mView.showDialogManualRedeemSuccess("success");
            }

            @Override
            public void onSuccessList(@NotNull List<?> list) {
            }

            @Override
            public void onApiError(@NotNull String message) {
                mView.showDialogManualRedeemError(message);
            }
        });
    }
}
