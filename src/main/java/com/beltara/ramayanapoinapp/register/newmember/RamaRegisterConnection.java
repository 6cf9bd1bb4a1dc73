/*
 * Sends a registration request and turns its callbacks into view updates. The view shows loading
 * while the request runs; on success the login token is stored and the OTP step starts, and on
 * failure an error dialog opens.
 */
package com.beltara.ramayanapoinapp.register.newmember;

import android.content.Context;

import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class RamaRegisterConnection {
    private Context mContext;
    private RamaRegisterContract.View mView;
    private RamaApiManager mRamaApiManager;

    public RamaRegisterConnection(RamaRegisterContract.View view, Context context) {
        this.mView = view;
        this.mContext = context;
    }

    /**
     * Parameters arrive in the presenter's order, but requestRegister takes the id number before
     * the birth date and name, so both argument lists must be kept matched when either one
     * changes.
     */
    void registeringUser(String email, String name, String birthDate, String idNo, String gender, String phoneNumber, String referalCode, String storeCode) {
        mView.showLoading();
        // The callback object is held in a field, and each call replaces it.
        mRamaApiManager = new RamaApiManager(RamaApiManager.ApiRequest.REGISTER, new RamaApiManager.ApiResponse() {

            @Override
            public void onLoading() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(@NotNull Object response) {
                mView.dismissLoading();
                // The response must be a String; it is saved as the login token before the OTP
                // dialog opens.
                RamaApplication.Companion.getPreferences().saveLoginToken((String) response);
                mView.showRegisterSuccess();
                mView.dismissLoading();
            }

            @Override
            public void onSuccessList(@NotNull List<?> response) {
            }

            @Override
            public void onApiError(@NotNull String error) {
                // The error dialog opens first, and then the loading state is cleared so the
                // register button returns.
                mView.showError(error);
                mView.dismissLoading();
            }
        });

        RamaApiManager.Companion.requestRegister(email, idNo, birthDate, name, gender, phoneNumber, referalCode, storeCode);
    }
}
