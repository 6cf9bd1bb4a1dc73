/*
 * Sends OTP verification and resend requests through RamaApiManager and reports the outcome to the
 * view. Each method first shows its spinner. It then builds a new manager holding the request type
 * and its callbacks, and starts the call through the manager's Companion. The callbacks update the
 * view and hide the matching spinner, and mApiManager is replaced on every call.
 */
package com.beltara.ramayanapoinapp.login.otp;

import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class RamaOtpConnection {
    private RamaOtpContract.View mView;
    private RamaApiManager mApiManager;

    public RamaOtpConnection(RamaOtpContract.View mView) {
        this.mView = mView;
    }

    /**
     * On success the response is saved as the token before otpValid runs; the cast requires it to
     * be a String. On error the message is shown and otpInvalid runs. Both paths end by hiding the
     * progress spinner.
     */
    void requestSendOtp(String otp) {
        mView.showLoadingProgress();
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.OTP, new RamaApiManager.ApiResponse() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(@NotNull Object response) {
                RamaApplication.Companion.getPreferences().saveToken((String) response);
                mView.otpValid();
                mView.dismissLoadingProgress();
            }

            @Override
            public void onApiError(@NotNull String error) {
                mView.showError(error);
                mView.otpInvalid();
                mView.dismissLoadingProgress();
            }

            @Override
            public void onSuccessList(@NotNull List list) {
            }
        });
        mApiManager.Companion.requestOTP(otp);
    }

    /**
     * Uses the resend spinner rather than the main progress one. The spinner is shown here and
     * shown again from onLoading.
     */
    void requestResendOtp() {
        mView.showLoadingResend();
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.RESENDOTP, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object response) {
                mView.dismissLoadingResend();
                mView.resendSuccess();
            }

            @Override
            public void onApiError(@NotNull String error) {
                // A failed resend hides the resend spinner and shows the error.
                mView.dismissLoadingResend();
                mView.showError(error);
            }

            @Override
            public void onSuccessList(@NotNull List list) {

            }

            @Override
            public void onLoading() {
                mView.showLoadingResend();
            }
        });
        mApiManager.Companion.resendOTP();
    }
}
