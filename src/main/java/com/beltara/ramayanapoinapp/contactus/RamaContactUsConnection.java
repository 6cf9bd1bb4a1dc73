package com.beltara.ramayanapoinapp.contactus;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Sends the typed message to customer service and reports the outcome to the view.
 */
class RamaContactUsConnection {

    private RamaContactUsContract.View mView;
    private RamaApiManager mApiManager;

    public RamaContactUsConnection(RamaContactUsContract.View mView) {
        this.mView = mView;
    }

    void sendMessage(String message) {
        // contactUsURL reports to the listener stored by the two-argument constructor, so the
        // constructor must run right before each request.
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.CONTACTUS, new RamaApiManager.ApiResponse() {
            @Override
            public void onLoading() {
                mView.showLoading();
            }

            @Override
            public void onApiError(@NotNull String message) {
                mView.dismissLoading();
                mView.showError(message);
            }

            @Override
            public void onSuccess(@NotNull Object response) {
                mView.dismissLoading();
                mView.showMessageSent((String) response);
            }

            @Override
            public void onSuccessList(@NotNull List<?> response) {

            }
        });
        RamaApiManager.Companion.contactUsURL(message);
    }
}
