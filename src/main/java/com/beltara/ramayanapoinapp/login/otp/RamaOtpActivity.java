/*
 * OTP entry screen reached after login with the phone number in the TAG_PHONE extra. Digits are
 * typed into the single et_all_otp field. Each change recolors the underlines of four digit boxes
 * and goes to the presenter, which can fill the boxes via setOtp and drives the resend countdown.
 * Verification sends the phone number and code to the presenter. It answers with otpValid, which
 * opens the main screen as a new task, or otpInvalid, which clears the input. Three separate
 * progress bars cover verification, resend and general loading.
 */
package com.beltara.ramayanapoinapp.login.otp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;
import com.beltara.ramayanapoinapp.ui.DebounceClick;
import com.beltara.ramayanapoinapp.utils.KeyboardUtils;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RamaOtpActivity extends RamaBaseActivity implements RamaOtpContract.View {
    /**
     * Extra key shared with the login screen, which puts the phone number under it.
     */
    public static final String TAG_PHONE = "phone";

    @BindView(R.id.et_otp_one)
    EditText mEtOtpOne;
    @BindView(R.id.et_otp_two)
    EditText mEtOtpTwo;
    @BindView(R.id.et_otp_three)
    EditText mEtOtpThree;
    @BindView(R.id.et_otp_four)
    EditText mEtOtpFour;
    @BindView(R.id.line1)
    View mViewLine1;
    @BindView(R.id.line2)
    View mViewLine2;
    @BindView(R.id.line3)
    View mViewLine3;
    @BindView(R.id.line4)
    View mViewLine4;
    @BindView(R.id.pb_otp)
    ProgressBar mPbLoading;
    @BindView(R.id.btn_verification)
    Button btnVerification;
    @BindView(R.id.et_all_otp)
    EditText mEtAllOtp;
    @BindView(R.id.tv_resend_code)
    TextView mTvResendCode;
    @BindView(R.id.tv_timer_count_down)
    TextView mTvTimer;
    @BindView(R.id.loading_resend)
    ProgressBar mLoadingResend;
    @BindView(R.id.loading_view)
    ProgressBar mLoading;
    private RamaOtpPresenter mPresenter;
    /**
     * Holds the phone number read from TAG_PHONE, despite the field's name. It is passed along
     * with the code for verification.
     */
    private String mEmail;
    /**
     * At most one timer is kept. startCountDown cancels the previous one, and onDestroy cancels
     * the last.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        ButterKnife.bind(this);
        mEmail = getIntent().getStringExtra(TAG_PHONE);
        mPresenter = new RamaOtpPresenter(this, this);
        // init runs only after binding and after the phone extra is read, so presenter callbacks
        // can touch views safely.
        mPresenter.init();

        dismissLoadingProgress();

        btnVerification.setOnClickListener(new DebounceClick() {
            @Override
            public void onDebouncedClick(View v) {
                // The button is swapped for a spinner until the presenter answers. otpValid and
                // otpInvalid both swap them back.
                mPbLoading.setVisibility(View.VISIBLE);
                btnVerification.setVisibility(View.GONE);
                mPresenter.validateOtp(mEmail, mEtAllOtp.getText().toString());
            }
        });

    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            // Cancelling stops later ticks from updating views of a destroyed activity.
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager)getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if(imm != null){
            // Any view attached to this window supplies the token needed to close the keyboard.
            imm.hideSoftInputFromWindow(mEtOtpFour.getWindowToken(), 0);
        }

    }

    @OnClick({R.id.et_otp_one, R.id.et_otp_two, R.id.et_otp_three, R.id.et_otp_four, R.id.tv_instruction})
    void requestAllOtp() {
        requestFocusOtp();
    }

    @OnClick(R.id.tv_resend_code)
    void onResend() {
        mPresenter.resendOtp();
        // The resend link is hidden and the timer shown. The presenter is expected to restart the
        // countdown, which calls enableResend when it finishes.
        mTvResendCode.setVisibility(View.GONE);
        mTvTimer.setVisibility(View.VISIBLE);
    }

    @OnFocusChange({R.id.et_otp_one, R.id.et_otp_two, R.id.et_otp_three, R.id.et_otp_four})
    void requestAllOtpChange() {
        requestFocusOtp();
    }

    @OnTextChanged(value = R.id.et_all_otp, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterAllOtpChanged(Editable editable) {
        String val = editable.toString();
        // Lengths 0 to 3 map straight to setFocus, and anything longer is treated as all four
        // entered. For example, "12" colors the first two lines red and the third gray.
        if (val.length() == 0) {
            setFocus(0);
        } else if (val.length() == 1) {
            setFocus(1);
        } else if (val.length() == 2) {
            setFocus(2);
        } else if (val.length() == 3) {
            setFocus(3);
        } else {
            setFocus(4);
        }
        // The presenter sees every change, including the empty text set by otpInvalid.
        mPresenter.checkOtpRequest(editable.toString());
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showLoadingResend() {
        mLoadingResend.setVisibility(View.VISIBLE);
        mTvResendCode.setVisibility(View.GONE);

    }

    @Override
    public void dismissLoadingResend() {
        // Only the spinner is hidden here. The resend link comes back through enableResend.
        mLoadingResend.setVisibility(View.GONE);
    }

    @Override
    public void showError(@NotNull String errorMessage) {
        super.showError(errorMessage);
    }

    @Override
    public void enableResend() {
        mTvResendCode.setVisibility(View.VISIBLE);
        mTvTimer.setVisibility(View.GONE);
    }

    @Override
    public void disableResend() {
        mTvResendCode.setVisibility(View.GONE);
    }

    @Override
    public void resendSuccess() {
        Toast.makeText(this, getResources().getString(R.string.otp_has_been_sent), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestFocusOtp() {
        mEtAllOtp.requestFocus();
        KeyboardUtils.showKeyboard(this, mEtAllOtp);
    }

    @Override
    public void otpValid() {
        // The timer is stopped before leaving, so it cannot fire enableResend on this screen
        // afterwards.
        mCountDownTimer.cancel();
        mPbLoading.setVisibility(View.GONE);
        btnVerification.setVisibility(View.VISIBLE);
        Intent myintent = new Intent(this, RamaMainActivity.class);
        // Together these flags clear the existing task, so the main screen becomes the root and
        // Back does not return to the OTP or login screens.
        myintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        hideKeyboard();
        startActivity(myintent);
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);


    }

    @Override
    public void otpInvalid() {
        // Clearing the text triggers afterAllOtpChanged with length 0, which resets the underlines
        // and notifies the presenter.
        mEtAllOtp.setText("");
        mPbLoading.setVisibility(View.GONE);
        btnVerification.setVisibility(View.VISIBLE);
    }

    @Override
    public void setOtp(int index, String string) {
        // Positions are 1 to 4. Any other index changes nothing.
        switch (index) {
            case 1:
                mEtOtpOne.setText(string);
                break;
            case 2:
                mEtOtpTwo.setText(string);
                break;
            case 3:
                mEtOtpThree.setText(string);
                break;
            case 4:
                mEtOtpFour.setText(string);
                break;
        }
    }

    @Override
    public void startCountDown(long time) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // The timer ticks every 1000 ms until time milliseconds have passed.
        mCountDownTimer = new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {
                // Subtracting whole minutes leaves the seconds within the current minute. For
                // example, 125400 ms gives 125 s minus 120 s, which is formatted as "05".
                String text = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                mTvTimer.setText(getResources().getString(R.string.timer_countdown, text));
            }

            public void onFinish() {
                // When the countdown ends on its own, it goes through the same path as an explicit
                // stop, which shows the resend link.
                stopCountDown();
            }

        };
        mCountDownTimer.start();
    }

    @Override
    public void stopCountDown() {
        // With no timer ever started, this does nothing and does not enable resend either.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mTvTimer.setText(getResources().getString(R.string.timer_countdown, "0"));
            enableResend();
        }
    }

    /**
     * Gray marks the box to be typed next and red a box already filled. With both flags false the
     * line keeps whatever color it had before.
     */
    private void setLine(View editText, View view, boolean isGrey, boolean isRed) {
        try {
            if (isGrey) {
                view.setBackgroundColor(getResources().getColor(R.color.gray));
            }
            if (isRed) {
                // Applied after gray, so red wins if both flags are set.
                view.setBackgroundColor(getResources().getColor(R.color.red));

            }
        } catch (IllegalStateException ill) {
        }
        // A relayout is requested on both the box and its line after the color change.
        editText.requestLayout();
        view.requestLayout();
    }


    // Colors the underline of each OTP digit according to how many digits are entered
    private void setFocus(int charLength) {
        // For n entered digits, the first n lines turn red and line n+1 turns gray. Lines after it
        // are passed both flags false and keep their earlier color.
        switch (charLength) {
            case 0:
                setLine(mEtOtpOne, mViewLine1, true, false);
                setLine(mEtOtpTwo, mViewLine2, false, false);
                setLine(mEtOtpThree, mViewLine3, false, false);
                setLine(mEtOtpFour, mViewLine4, false, false);
                break;
            case 1:
                setLine(mEtOtpOne, mViewLine1, false, true);
                setLine(mEtOtpTwo, mViewLine2, true, false);
                setLine(mEtOtpThree, mViewLine3, false, false);
                setLine(mEtOtpFour, mViewLine4, false, false);
                break;
            case 2:
                setLine(mEtOtpOne, mViewLine1, false, true);
                setLine(mEtOtpTwo, mViewLine2, false, true);
                setLine(mEtOtpThree, mViewLine3, true, false);
                setLine(mEtOtpFour, mViewLine4, false, false);
                break;
            case 3:
                setLine(mEtOtpOne, mViewLine1, false, true);
                setLine(mEtOtpTwo, mViewLine2, false, true);
                setLine(mEtOtpThree, mViewLine3, false, true);
                setLine(mEtOtpFour, mViewLine4, true, false);
                break;
            default:
                setLine(mEtOtpOne, mViewLine1, false, true);
                setLine(mEtOtpTwo, mViewLine2, false, true);
                setLine(mEtOtpThree, mViewLine3, false, true);
                setLine(mEtOtpFour, mViewLine4, false, true);
                break;
        }
    }

    @Override
    public void showLoadingProgress() {
        // This bar is separate from the verification spinner mPbLoading and the resend spinner
        // mLoadingResend. onCreate starts it hidden.
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingProgress() {
        mLoading.setVisibility(View.GONE);
    }
}
