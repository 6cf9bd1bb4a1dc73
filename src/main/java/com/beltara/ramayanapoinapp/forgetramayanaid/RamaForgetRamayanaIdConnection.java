/*
 * Sends the forget-id request for an email and turns the API result into view calls. A success
 * passes the response, cast to String, to showResponseDialog with true; an API error passes its
 * message with false; both then call dismissLoading. The loading and list callbacks do nothing,
 * and the view and context come from the presenter's constructor.
 */
package com.beltara.ramayanapoinapp.forgetramayanaid;

import android.content.Context;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RamaForgetRamayanaIdConnection {

    private RamaForgetRamayanaIdContract.View mView;
    private Context mContext;
    private RamaApiManager mApiManager;

    public RamaForgetRamayanaIdConnection(RamaForgetRamayanaIdContract.View mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
    }

    void requestRamayanaIdByEmail(String email) {
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.FORGETRAMAID);
        RamaApiManager.Companion.requestForgetRamayanaId(email,new RamaApiManager.ApiResponse() {

            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(@NotNull Object response) {
                // The success payload must be a String; any other type throws ClassCastException
                // here, before dismissLoading runs.
                mView.showResponseDialog((String) response, true);
                mView.dismissLoading();
            }

            @Override
            public void onApiError(@NotNull String message) {
                mView.showResponseDialog(message, false);
                mView.dismissLoading();
            }

            @Override
            public void onSuccessList(@NotNull List<?> response) {

            }
        });

    }
}
