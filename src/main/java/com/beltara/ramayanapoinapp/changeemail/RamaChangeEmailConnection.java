/*
 * Sends a change-email request through RamaApiManager and turns its callbacks into view calls. A
 * success response, cast to String, goes to showResponseDialog with true, and an API error message
 * goes there with false; loading is dismissed after either. The loading and list callbacks do
 * nothing.
 */
package com.beltara.ramayanapoinapp.changeemail;

import android.content.Context;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RamaChangeEmailConnection {

    private Context mContext;
    private RamaChangeEmailContract.View mView;
    private RamaApiManager mApiManager;

    public RamaChangeEmailConnection(RamaChangeEmailContract.View view, Context context) {
        mView = view;
        mContext = context;
    }

    void requestChangeEmail(String email) {
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.CHANGEEMAIL);
        RamaApiManager.Companion.requestChangeEmail(email, new RamaApiManager.ApiResponse() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(@NotNull Object o) {
                // The response object is cast to String, so a result of any other type throws
                // ClassCastException before the dialog or dismissLoading runs.
                mView.showResponseDialog((String) o, true);
                mView.dismissLoading();
            }

            @Override
            public void onSuccessList(@NotNull List<?> list) {

            }

            @Override
            public void onApiError(@NotNull String error) {
                mView.showResponseDialog(error, false);
                mView.dismissLoading();
            }
        });
    }
}
