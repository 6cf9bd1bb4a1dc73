/*
 * Sends the existing-member sign-up request and maps its outcome onto the view: loading on start,
 * token save and OTP step on success, an error message on failure.
 */
package com.beltara.ramayanapoinapp.register.existmember;

import android.content.Context;

import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RamaExistRegisterConnection {
    private RamaExistRegisterContract.View mView;
    private Context mContext;

    private RamaApiManager mApiManager;

    public RamaExistRegisterConnection(RamaExistRegisterContract.View view, Context context) {
        this.mView = view;
        this.mContext = context;
    }

    /**
     * User whom have already been a member of ramayana
     */
    void conExistingMember(String phone, String member, String birthdate) {
        mView.showLoading();
        // The callback object is created first and the static request call comes after it, so
        // replies have somewhere to go.
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.EXISTREG, new RamaApiManager.ApiResponse() {
            @Override
            public void onLoading() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(@NotNull Object result) {
                // The success result is expected to be the login token as a String; it is stored
                // before the OTP dialog is shown.
                String token = (String) result;
                RamaApplication.Companion.getPreferences().saveLoginToken(token);
                mView.showExistRegSuccess();
                mView.dismissLoading();
            }

            @Override
            public void onSuccessList(@NotNull List<?> obj) {

            }

            @Override
            public void onApiError(@NotNull String error) {
                // On failure the message is shown and the register button comes back.
                mView.showError(error);
                mView.dismissLoading();
            }
        });
        RamaApiManager.Companion.requestExistReg(phone, member, birthdate);
    }

}
