/*
 * Sends the login request for a phone number and maps the API callbacks onto the login view. It
 * also stores the returned token in application preferences before the view is told about success.
 */
package com.beltara.ramayanapoinapp.login;

import android.content.Context;

import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class RamaLoginConnection {
    private RamaLoginContract.View mView;
    private Context mContext;
    private RamaApiManager mApiManager;

    public RamaLoginConnection(RamaLoginContract.View view, Context context) {
        mView = view;
        mContext = context;
    }

    void loginUser(String phone) {
        // A fresh manager and callback are created on every call. The request itself is started by
        // requestLogin on the next step.
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.LOGIN, new RamaApiManager.ApiResponse() {

            @Override
            public void onLoading() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(@NotNull Object token) {
                // The token arrives as an Object and is cast to String. It is saved before
                // successLogin, so it is already stored when the next screen opens.
                RamaApplication.Companion.getPreferences().saveLoginToken((String)token);
                mView.successLogin();
            }

            @Override
            public void onApiError(@NotNull String errorMessage) {
                mView.showError(errorMessage);
                // The spinner is hidden after an error so the login button shows again for a
                // retry. On success it is not restored, because the activity finishes.
                mView.dismissLoading();
            }

            @Override
            public void onSuccessList(@NotNull List<?> mCatList) {

            }
        });
        RamaApiManager.Companion.requestLogin(phone);
    }
}
