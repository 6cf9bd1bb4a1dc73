/*
 * Sends the change-phone request and maps the API callbacks onto the view. On success the response
 * is stored as the login token and the OTP dialog opens. An API error shows the failure dialog.
 * Loading is hidden after every callback except onLoading.
 */
package com.beltara.ramayanapoinapp.changephone;

import android.content.Context;

import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RamaChangePhoneConnection {

    private Context mContext;
    private RamaChangePhoneContract.View mView;
    private RamaApiManager mApiManager;

    public RamaChangePhoneConnection(RamaChangePhoneContract.View view, Context context) {
        mView = view;
        mContext = context;
    }

    void requestChangePhone(String phone) {
        // Loading is shown before the request. onLoading keeps it shown; every other callback below
        // hides it.
        mView.showLoading();
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.CHANGEPHONE);
        RamaApiManager.Companion.requestChangePhone(phone, new RamaApiManager.ApiResponse() {
            @Override
            public void onLoading() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(@NotNull Object o) {
                mView.dismissLoading();
                // The response is cast to String and saved as the login token through the
                // application's preferences. A result of any other type throws ClassCastException
                // before the OTP dialog opens.
                RamaApplication.Companion.getPreferences().saveLoginToken((String) o);
                mView.showOtpDialog();
                mView.dismissLoading();
            }

            @Override
            public void onSuccessList(@NotNull List<?> list) {
                // A list result only hides loading. No dialog opens and the user stays on the
                // form.
                mView.dismissLoading();
            }

            @Override
            public void onApiError(@NotNull String error) {
                // The error text goes to the failure branch of showResponseDialog, whose dialog
                // has no action.
                mView.showResponseDialog(error, false);
                mView.dismissLoading();
            }

        });

    }
}
