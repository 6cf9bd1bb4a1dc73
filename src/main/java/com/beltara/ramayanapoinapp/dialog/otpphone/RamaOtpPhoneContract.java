/*
 * Pairs the two sides of the phone OTP screen: the presenter drives the View methods (countdown,
 * focus, slots, results), and the view forwards user actions through Presenter.
 */
package com.beltara.ramayanapoinapp.dialog.otpphone;

class RamaOtpPhoneContract {

    interface View {
        void enableResend();
        void disableResend();
        void resendSuccess();
        void requestFocusOtp();
        void otpValid();
        void otpInvalid(String message);
        void setOtp(int idx, String s);
        void startCountDown(long millis);
        void stopCountDown();
    }

    interface Presenter {
        void init();
        void resendOtp(String email, String otpCode);
        void checkOtpRequest(String code);
        void validateOtp(String email, String otpCode);
    }
}
