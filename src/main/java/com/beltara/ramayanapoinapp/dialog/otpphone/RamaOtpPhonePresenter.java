/*
 * Coordinates the phone OTP dialog. init starts a 30-second countdown, focuses the single entry
 * field and hides resend, and checkOtpRequest copies the typed code into the four visible slots.
 * Resend and validate go to RamaOtpPhoneConnection, which reports straight to the view.
 */
package com.beltara.ramayanapoinapp.dialog.otpphone;

class RamaOtpPhonePresenter implements RamaOtpPhoneContract.Presenter {

    private RamaOtpPhoneContract.View mView;
    private int mTime;

    private RamaOtpPhoneConnection mConnection;

    public RamaOtpPhonePresenter(RamaOtpPhoneContract.View view) {
        this.mView       = view;
        mConnection      = new RamaOtpPhoneConnection(this.mView);
        mTime            = 30;
    }

    @Override
    public void init() {
        mView.startCountDown(mTime * 1000);
        mView.requestFocusOtp();
        mView.disableResend();
    }

    @Override
    public void resendOtp(String email, String otpCode) {
        mView.startCountDown(mTime * 1000);
        mConnection.connResendOTP();
    }

    @Override
    public void checkOtpRequest(String code) {
        // code must not be null. Characters past the fourth are dropped and missing ones become
        // empty strings, so "abcde" gives a, b, c, d, and "" clears all four slots.
        char[] chars = code.toCharArray();
        Character[] characters = new Character[4];

        for (int i=0; i<chars.length; i++){
            if (i > 3) break;
            characters[i] = chars[i];
        }

        for (int i=0; i<4; i++){
            mView.setOtp(i+1,characters[i] != null ? characters[i].toString() : "");
        }
    }

    @Override
    public void validateOtp(String email, String otpCode) {
        mConnection.connCodeOTP(otpCode);
    }
}
