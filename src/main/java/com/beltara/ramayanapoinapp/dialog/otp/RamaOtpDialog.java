/*
 * Runs one-time-code entry as a dialog fragment and reports a correct code to the caller. All
 * typing goes into mEtAllOtp; taps and focus on the four digit boxes or their layout only send
 * focus and the keyboard back there. Each text change repaints the four underlines and goes to the
 * presenter, which may fill the boxes through setOtp. Verify and resend also go through the
 * presenter, which answers through the View methods here, while a CountDownTimer keeps the resend
 * link hidden until it runs out.
 */
package com.beltara.ramayanapoinapp.dialog.otp;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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
import com.beltara.ramayanapoinapp.utils.KeyboardUtils;

import java.util.concurrent.TimeUnit;

public class RamaOtpDialog extends AppCompatDialogFragment implements RamaOtpContract.View{

    @BindView(R.id.et_otp_one) EditText mEtOtpOne;
    @BindView(R.id.et_otp_two) EditText mEtOtpTwo;
    @BindView(R.id.et_otp_three) EditText mEtOtpThree;
    @BindView(R.id.et_otp_four) EditText mEtOtpFour;
    @BindView(R.id.et_all_otp) EditText mEtAllOtp;
    @BindView(R.id.tv_timer_count_down) TextView mTvTimer;
    @BindView(R.id.pb_otp) ProgressBar mPbLoading;
    @BindView(R.id.btn_verification) Button btnVerification;
    @BindView(R.id.line1) View mViewLine1;
    @BindView(R.id.line2) View mViewLine2;
    @BindView(R.id.line3) View mViewLine3;
    @BindView(R.id.line4) View mViewLine4;
    @BindView(R.id.tv_resend_code) TextView mTvResendCode;

    private boolean mIsCancelable;
    /**
     * startCountDown cancels any earlier timer before replacing this one. otpValid, resendOTP and
     * onDismiss use it directly, so startCountDown must have run by then.
     */
    private CountDownTimer mCountDownTimer;
    private RamaOtpPresenter mPresenter;
    private String mEmail;
    /**
     * Not kept across recreation, so a recreated dialog dismisses on success without notifying
     * anyone.
     */
    private OnOtpListener mOnOtpListener;

    /**
     * The email is also put into the arguments Bundle, which the system keeps when it recreates the
     * fragment (the cancel flag is kept by the fragment itself); the listener can't be kept there.
     */
    public static RamaOtpDialog createInstance(boolean isCancelable,
                                               String email,
                                               OnOtpListener listener){
        RamaOtpDialog fragment = new RamaOtpDialog();
        fragment.mIsCancelable = isCancelable;
        fragment.setCancelable(fragment.mIsCancelable);
        fragment.mEmail = email;
        fragment.mOnOtpListener = listener;
        Bundle args = new Bundle();
        args.putString("email", email);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * If the normal show throws IllegalStateException, as it does once the host has saved its
     * state, the dialog is added with a commit that allows state loss and may not come back if the
     * host is recreated.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ex){
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * requestFeature has to come before setContentView. The presenter is made and initialised only
     * after binding, so any view calls it makes during init find the fields set.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A recreated dialog gets the email back from the arguments.
        mEmail = getArguments().getString("email");
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window dialogWindow = dialog.getWindow();
        if(dialogWindow != null){
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_otp, null, false);

        dialog.setContentView(view);
        ButterKnife.bind(this, view);

        mPresenter = new RamaOtpPresenter(this);
        mPresenter.init();

        return dialog;
    }

    /**
     * Passes the typed text with the email, restarts the existing timer from its full length, and
     * swaps the link for the countdown text until onFinish brings the link back.
     */
    @OnClick(R.id.tv_resend_code)
    void resendOTP(){
        mPresenter.resendOtp(mEmail, mEtAllOtp.getText().toString());
        mCountDownTimer.start();
        mTvResendCode.setVisibility(View.GONE);
        mTvTimer.setVisibility(View.VISIBLE);
    }

    /**
     * A tap on any box or on layout_otp moves focus to mEtAllOtp and opens the keyboard there.
     */
    @OnClick({R.id.et_otp_one, R.id.et_otp_two, R.id.et_otp_three, R.id.et_otp_four, R.id.layout_otp})
    void requestAllOtp(){
        requestFocusOtp();
    }

    /**
     * Runs on both gain and loss of focus. When a box then loses focus to mEtAllOtp, this runs
     * once more and just asks for focus the field already has.
     */
    @OnFocusChange({R.id.et_otp_one, R.id.et_otp_two, R.id.et_otp_three, R.id.et_otp_four})
    void requestAllOtpChange() {
        requestFocusOtp();
    }

    /**
     * otpValid and otpInvalid put the button back and hide the progress bar.
     */
    @OnClick(R.id.btn_verification)
    void sendCodeValidate() {
        mPbLoading.setVisibility(View.VISIBLE);
        btnVerification.setVisibility(View.GONE);
        mPresenter.validateOtp(mEmail, mEtAllOtp.getText().toString());
    }

    @OnTextChanged(value = R.id.et_all_otp, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterAllOtpChanged(Editable s) {
        String text = s.toString();
        if(text.length() == 0){
            setFocus(0);
        }else if(text.length() == 1){
            setFocus(1);
        }else if(text.length() == 2){
            setFocus(2);
        }else if(text.length() == 3){
            setFocus(3);
        }else {
            setFocus(4);
        }
        mPresenter.checkOtpRequest(s.toString());
    }

    @Override
    public void enableResend() {
        mTvResendCode.setVisibility(View.VISIBLE);
        mTvTimer.setVisibility(View.GONE);
    }

    /**
     * Hides only the link; the timer text keeps its visibility.
     */
    @Override
    public void disableResend() {
        mTvResendCode.setVisibility(View.GONE);
    }

    /**
     * Skipped while detached, when getActivity returns null.
     */
    @Override
    public void resendSuccess() {
        if(getActivity() != null){
            Toast.makeText(getActivity(), getResources().getString(R.string.otp_has_been_sent),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * isActive paints the line gray and hasText paints it red. hasText is applied second, so red
     * wins if both are true. If both are false, the line is painted gray.
     */
    private void setLine(View et, View view, boolean isActive, boolean hasText) {
        if (view != null) {
            try {
                if (isActive || !hasText) {
                    view.setBackgroundColor(getResources().getColor(R.color.gray));
                }
                if (hasText) {
                    view.setBackgroundColor(getResources().getColor(R.color.red));
                }
            } catch (IllegalStateException e) {
                // fragment is no longer attached; keep the current line colour
            }

            et.requestLayout();
            view.requestLayout();
        }
    }

    /**
     * state counts filled boxes: those get hasText and turn red, the next box is active, and the
     * default case fills all four. Each case repaints all four lines so no earlier colour remains.
     */
    private void setFocus(int state) {
        switch (state) {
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
        }
    }

    @Override
    public void requestFocusOtp() {
        mEtAllOtp.requestFocus();
        KeyboardUtils.showKeyboard(getActivity(), mEtAllOtp);
    }

    /**
     * The listener runs before the timer is cancelled and the dialog dismissed.
     * dismissAllowingStateLoss works even after the host has saved state.
     */
    @Override
    public void otpValid() {
        if (mOnOtpListener != null) {
            mOnOtpListener.onOtpValid();
        }
        mCountDownTimer.cancel();
        dismissAllowingStateLoss();
        mPbLoading.setVisibility(View.GONE);
        btnVerification.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing mEtAllOtp runs afterAllOtpChanged with empty text, which resets the underlines to
     * state 0 and tells the presenter.
     */
    @Override
    public void otpInvalid(String message) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
        mEtAllOtp.setText("");
        mPbLoading.setVisibility(View.GONE);
        btnVerification.setVisibility(View.VISIBLE);
    }

    /**
     * index counts from 1; any other value changes nothing.
     */
    @Override
    public void setOtp(int index, String digit) {
        switch (index){
            case 1:
                mEtOtpOne.setText(digit);
                break;
            case 2:
                mEtOtpTwo.setText(digit);
                break;
            case 3:
                mEtOtpThree.setText(digit);
                break;
            case 4:
                mEtOtpFour.setText(digit);
                break;
        }
    }

    /**
     * onTick shows only the seconds within the current minute, zero-padded: with 75000 ms left, 75
     * minus 60 gives "15". onFinish goes through stopCountDown, which shows "0" and brings back
     * the resend link.
     */
    @Override
    public void startCountDown(long time) {
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
        }

        mCountDownTimer = new CountDownTimer(time, 1000){
            @Override
            public void onTick(long millisUntilFinished) {
                String duration = String.format("%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                mTvTimer.setText(getResources().getString(R.string.timer_countdown, duration));
            }

            @Override
            public void onFinish() {
                stopCountDown();
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Does nothing while no timer has been made.
     */
    @Override
    public void stopCountDown() {
        if(mCountDownTimer!= null){
            mCountDownTimer.cancel();
            mTvTimer.setText(getResources().getString(R.string.timer_countdown, "0"));
            enableResend();
        }
    }

    /**
     * Stops ticks from touching views and resources after the dialog closes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        mCountDownTimer.cancel();
        super.onDismiss(dialog);
    }

    /**
     * onOtpValid runs from otpValid, before the dialog is dismissed.
     */
    public interface OnOtpListener{
        void onOtpValid();
    }
}
