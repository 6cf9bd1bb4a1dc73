/*
 * Makes the two OTP network calls for the presenter side and turns their results into calls on the
 * view. Each method first stores a new RamaApiManager with a response callback for its request
 * type in mApiManager, then starts the request through the companion's static method. For a valid
 * code, the returned token is saved to preferences before the view is told. Errors from either
 * call go to otpInvalid, and list results and loading events are ignored.
 */
package com.beltara.ramayanapoinapp.dialog.otp;

import android.content.Context;

import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class RamaOtpConnection {

    private RamaOtpContract.View mView;
    private Context mContext;
    private RamaApiManager mApiManager;

    public RamaOtpConnection(RamaOtpContract.View view){
        mView = view;
    }

    void connCodeOTP(String otp) {
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.OTP, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object token) {
                // The success object is cast straight to String, so the OTP request must deliver
                // its token as a String.
                RamaApplication.Companion.getPreferences().saveToken((String)token);
                mView.otpValid();
            }

            @Override
            public void onSuccessList(@NotNull List<?> list) {

            }

            @Override
            public void onApiError(@NotNull String message) {
                mView.otpInvalid(message);
            }

            @Override
            public void onLoading() {

            }
        });
        RamaApiManager.Companion.requestOTP(otp);
    }

    void connResendOTP(){
        // Errors go to otpInvalid, which shows the message and clears the typed code; loading is
        // ignored.
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.RESENDOTP, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object object) {
                mView.resendSuccess();
            }

            @Override
            public void onSuccessList(@NotNull List<?> objects) {

            }

            @Override
            public void onApiError(@NotNull String message) {
                mView.otpInvalid(message);
            }

            @Override
            public void onLoading() {

            }
        });
        RamaApiManager.Companion.resendOTP();
    }
}
