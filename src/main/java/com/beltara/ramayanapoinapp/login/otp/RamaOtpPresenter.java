/*
 * Drives the OTP screen. On init it starts the countdown, focuses the input and disables resend. A
 * resend request restarts the countdown and calls the resend API. A typed code is spread over four
 * digit slots, and verification is handed to RamaOtpConnection, which reports back to the same
 * view.
 */
package com.beltara.ramayanapoinapp.login.otp;

import android.content.Context;

import com.beltara.ramayanapoinapp.R;

class RamaOtpPresenter implements RamaOtpContract.Presenter {

    private RamaOtpContract.View mView;
    private Context mContext;
    private int mTime;

    private RamaOtpConnection mConnection;

    public RamaOtpPresenter(RamaOtpContract.View view, Context cnt) {
        this.mView = view;
        this.mContext = cnt;
        mConnection = new RamaOtpConnection(mView);
        mTime = 30;
    }

    @Override
    public void init() {
        mView.setActionbar(true, R.string.login);
        // 30 * 1000 = 30000 is passed as the countdown length.
        mView.startCountDown(mTime * 1000);
        mView.requestFocusOtp();
        mView.disableResend();
    }

    @Override
    public void resendOtp() {
        mView.startCountDown(mTime * 1000);
        mConnection.requestResendOtp();
    }

    @Override
    public void checkOtpRequest(String s) {

        // Takes at most the first four characters. For "12345", slots 1 to 4 get "1" to "4". For
        // "12", slots 3 and 4 get "" because their array entries stay null.
        Character[] otp = new Character[4];

        for (int i = 0; i < s.toCharArray().length; i++) {
            if (i <= 3) {
                otp[i] = s.toCharArray()[i];
            }
        }

        for (int i = 0; i < 4; i++) {
            mView.setOtp(i + 1, otp[i] != null ? otp[i].toString() : "");
        }
    }

    @Override
    public void validateOtp(String phone, String otp) {
        mConnection.requestSendOtp(otp);
    }
}
