/*
 * Groups the two interfaces of the OTP screen. View extends RamaBaseContract.View with the UI
 * actions that RamaOtpPresenter and RamaOtpConnection invoke. Presenter lists the entry points
 * that RamaOtpPresenter implements.
 */
package com.beltara.ramayanapoinapp.login.otp;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;

class RamaOtpContract {

    interface View extends RamaBaseContract.View {

        void otpValid();

        void otpInvalid();

        void resendSuccess();

        void enableResend();

        void disableResend();

        void requestFocusOtp();

        void stopCountDown();

        void startCountDown(long length);

        /**
         * pos is 1-based, running from 1 to 4 as RamaOtpPresenter calls it.
         */
        void setOtp(int pos, String otp);

        void showLoadingProgress();

        void dismissLoadingProgress();

        void showLoadingResend();

        void dismissLoadingResend();
    }

    interface Presenter {

        void init();

        void resendOtp();

        void checkOtpRequest(String s);

        void validateOtp(String phone, String otp);
    }
}
