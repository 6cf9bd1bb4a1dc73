/*
 * Sends the phone OTP check and the resend request, each through a new RamaApiManager built for
 * its request kind, and turns the callbacks into View calls. A successful check calls otpValid and
 * a successful resend calls resendSuccess. An API error from either calls otpInvalid with the
 * message, and list results and loading events are ignored.
 */
package com.beltara.ramayanapoinapp.dialog.otpphone;

import android.content.Context;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class RamaOtpPhoneConnection {

    private RamaOtpPhoneContract.View mView;
    private RamaApiManager mApiManager;
    private Context mContext;

    public RamaOtpPhoneConnection(RamaOtpPhoneContract.View view) {
        this.mView = view;
    }

    void connCodeOTP(String code) {
        // mApiManager keeps only the most recent manager; each call replaces the reference to the
        // previous one.
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.OTPPHONE, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object object) {
                mView.otpValid();
            }

            @Override
            public void onSuccessList(@NotNull List<?> listObject) {

            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onApiError(@NotNull String message) {
                mView.otpInvalid(message);
            }
        });

        mApiManager.requestPhoneOTP(code);
    }

    void connResendOTP() {
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.RESENDOTP, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object object) {
                mView.resendSuccess();
            }

            @Override
            public void onSuccessList(@NotNull List<?> listObject) {

            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onApiError(@NotNull String message) {
                // A resend failure also goes through otpInvalid, so the dialog treats it like a
                // rejected code and clears the entered text.
                mView.otpInvalid(message);
            }
        });

        mApiManager.resendOTP();
    }
}
