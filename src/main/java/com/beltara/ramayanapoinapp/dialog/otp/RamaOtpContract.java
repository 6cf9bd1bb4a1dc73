/*
 * Defines the two sides of the OTP screen. View holds what the presenter may ask the dialog to
 * show, and Presenter holds what the dialog asks for on user input.
 */
package com.beltara.ramayanapoinapp.dialog.otp;

class RamaOtpContract {
    interface View {
        void enableResend();
        void disableResend();
        void otpValid();
        void otpInvalid(String message);
        void resendSuccess();
        void requestFocusOtp();
        void setOtp(int number, String digit);
        void startCountDown(long time);
        void stopCountDown();
    }

    interface Presenter{
        void init();

        void validateOtp(String email, String sms);

        void resendOtp(String email, String sms);

        void checkOtpRequest(String s);
    }
}
