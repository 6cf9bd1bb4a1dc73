/*
 * Drives a four-slot OTP view. init starts a 30-second countdown, focuses the entry field and
 * hides resend, and checkOtpRequest mirrors the typed code into the slots. Resend and validate go
 * to a connection that is given the view, not the presenter.
 */
package com.beltara.ramayanapoinapp.dialog.otp;

class RamaOtpPresenter implements RamaOtpContract.Presenter {

    private RamaOtpContract.View mView;
    private int mTime;

    private RamaOtpConnection mConnection;

    public RamaOtpPresenter(RamaOtpContract.View view) {
        this.mView       = view;
        mConnection      = new RamaOtpConnection(this.mView);
        // Seconds; multiplied by 1000 before being passed on as milliseconds.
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
        char[] chars = code.toCharArray();
        Character[] characters = new Character[4];

        // Copies at most four characters, so "12" fills slots 1 and 2 and blanks slots 3 and 4.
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
