/*
 * Shows a four-digit phone OTP dialog wired to RamaOtpPhonePresenter. The user types into one
 * EditText, mEtAllOtp. Each change recolors the four underline views and asks the presenter to
 * copy the characters into the four display boxes, while taps on those boxes send focus back to
 * that field. A CountDownTimer keeps resend hidden until it runs out, and then the resend link
 * appears. A valid code notifies the listener and dismisses the dialog; an invalid one shows a
 * toast and clears the entry. The presenter is created only in onCreateDialog, after the views are
 * bound.
 */
package com.beltara.ramayanapoinapp.dialog.otpphone;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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

public class RamaOtpPhoneDialog extends AppCompatDialogFragment implements RamaOtpPhoneContract.View {

    private boolean mIsCancelable;
    private String mEmail;
    private OnOtpListener mOnOtpListener;
    private RamaOtpPhonePresenter mPresenter;
    /**
     * Replaced by every startCountDown call; otpValid and onDismiss cancel whichever timer is
     * current.
     */
    private CountDownTimer mCountDownTimer;

    @BindView(R.id.et_otp_one)
    EditText mEtOtpOne;
    @BindView(R.id.et_otp_two)
    EditText mEtOtpTwo;
    @BindView(R.id.et_otp_three)
    EditText mEtOtpThree;
    @BindView(R.id.et_otp_four)
    EditText mEtOtpFour;
    /**
     * The field the user actually types into; the four boxes above only display its characters.
     */
    @BindView(R.id.et_all_otp)
    EditText mEtAllOtp;

    //COUNTDOWN
    @BindView(R.id.tv_timer_count_down)
    TextView mTvTimer;

    @BindView(R.id.pb_otp)
    ProgressBar mPbLoading;

    /**
     * Underlines beneath the four boxes, recolored by setFocus.
     */
    @BindView(R.id.line1)
    View mViewLine1;
    @BindView(R.id.line2)
    View mViewLine2;
    @BindView(R.id.line3)
    View mViewLine3;
    @BindView(R.id.line4)
    View mViewLine4;

    @BindView(R.id.tv_resend_code)
    TextView mTvResendCode;

    /**
     * Callback to the host for when the code is accepted.
     */
    public interface OnOtpListener {
        void onOtpValid();
    }

    /**
     * The email is also put into the fragment's arguments, which the system keeps when it recreates
     * the dialog (the cancel flag is kept by the fragment itself); the listener can't be kept there.
     */
    public static RamaOtpPhoneDialog createInstance(boolean isCancelable, String email, OnOtpListener onOtpListener) {
        RamaOtpPhoneDialog dialog = new RamaOtpPhoneDialog();
        dialog.mIsCancelable  = isCancelable;
        dialog.setCancelable(isCancelable);
        dialog.mEmail         = email;
        dialog.mOnOtpListener = onOtpListener;
        Bundle args = new Bundle();
        args.putString("email", email);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A recreated dialog gets the email back from the arguments.
        mEmail = getArguments().getString("email");
        Dialog dialog     = super.onCreateDialog(savedInstanceState);
        Window dialogView = dialog.getWindow();

        // Must run before setContentView, because the window rejects feature requests once content
        // has been added.
        if (dialogView != null) dialogView.requestFeature(STYLE_NO_TITLE);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_otp, null,false);
        dialog.setContentView(view);

        // Binding comes before the presenter because init at once uses mEtAllOtp and mTvResendCode
        // through the View methods.
        ButterKnife.bind(this, view);
        mPresenter = new RamaOtpPhonePresenter(this);
        mPresenter.init();

        return dialog;
    }

    @OnClick(R.id.tv_resend_code)
    void resendOTP() {
        // The presenter's resendOtp calls startCountDown, which creates and starts a new timer, so
        // the start() below acts on that new timer. The resend link is then swapped for the timer
        // text until onFinish brings it back.
        mPresenter.resendOtp(mEmail, mEtAllOtp.getText().toString());
        mCountDownTimer.start();
        mTvResendCode.setVisibility(View.GONE);
        mTvTimer.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.et_otp_one, R.id.et_otp_two, R.id.et_otp_three, R.id.et_otp_four, R.id.layout_otp})
    void requestAllOtp() {
        requestFocusOtp();
    }

    @OnFocusChange({R.id.et_otp_one, R.id.et_otp_two, R.id.et_otp_three, R.id.et_otp_four})
    void requestAllOtpChange() {
        requestFocusOtp();
    }

    @OnClick(R.id.btn_verification)
    void sendCodeValidate() {
        mPresenter.validateOtp(mEmail, mEtAllOtp.getText().toString());
    }

    @OnTextChanged(value = R.id.et_all_otp, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterAllOtpChanged(Editable editable) {
        if (editable.toString().length() == 0) {
            setFocus(0);
        } else if (editable.toString().length() == 1) {
            setFocus(1);
        } else if (editable.toString().length() == 2) {
            setFocus(2);
        } else if (editable.toString().length() == 3) {
            setFocus(3);
        } else {
            /**all four digits entered*/
            setFocus(4);
        }

        mPresenter.checkOtpRequest(editable.toString());
    }

    @Override
    public void enableResend() {
        // Reached from stopCountDown; it hides the timer text so only the link shows.
        mTvResendCode.setVisibility(View.VISIBLE);
        mTvTimer.setVisibility(View.GONE);
    }

    @Override
    public void disableResend() {
        // Only hides the link; the timer text keeps its current visibility.
        mTvResendCode.setVisibility(View.GONE);
    }

    @Override
    public void resendSuccess() {
        Toast.makeText(getActivity(), getResources().getString(R.string.otp_has_been_sent), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestFocusOtp() {
        // Called from box clicks, focus changes and init, so input is steered back to the typing
        // field with the keyboard shown.
        mEtAllOtp.requestFocus();
        KeyboardUtils.showKeyboard(getActivity(),mEtAllOtp);
    }

    @Override
    public void otpValid() {
        // The listener runs before the dismiss. A recreated dialog has none, and only closes.
        if (mOnOtpListener != null) {
            mOnOtpListener.onOtpValid();
        }
        mCountDownTimer.cancel();
        this.dismissAllowingStateLoss();
    }

    @Override
    public void otpInvalid(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        // Clearing the field fires afterAllOtpChanged with empty text, which resets the underlines
        // and blanks all four boxes.
        mEtAllOtp.setText("");
    }

    @Override
    public void setOtp(int idx, String s) {
        // idx is 1-based; values outside 1 to 4 are ignored.
        switch (idx){
            case 1:
                mEtOtpOne.setText(s);
                break;
            case 2:
                mEtOtpTwo.setText(s);
                break;
            case 3:
                mEtOtpThree.setText(s);
                break;
            case 4:
                mEtOtpFour.setText(s);
                break;
        }
    }

    @Override
    public void startCountDown(long millis) {
        // Cancels the previous timer first, so two timers never tick into the same TextView.
        if (mCountDownTimer != null) mCountDownTimer.cancel();

        mCountDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long l) {
                // Shows only the seconds within the current minute: 75000 ms gives 75 − 60 = 15,
                // printed "15", and 5000 ms gives "05".
                String numbers = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l)));

                mTvTimer.setText(getResources().getString(R.string.timer_countdown, numbers));
            }

            @Override
            public void onFinish() {
                // When time runs out, stopCountDown shows "0" and reveals the resend link.
                stopCountDown();
            }
        };

        mCountDownTimer.start();
    }

    @Override
    public void stopCountDown() {
        // Does nothing if no timer was ever started.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mTvTimer.setText(getResources().getString(R.string.timer_countdown, "0"));

            enableResend();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // show throws IllegalStateException once the FragmentManager has saved its state. The
        // fallback adds the dialog anyway and accepts that this transaction may be lost.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ise) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stops the countdown so that onTick and onFinish no longer touch the views after the
        // dialog is gone.
        mCountDownTimer.cancel();
        super.onDismiss(dialog);
    }

    /**
     * Only mView's color changes; view is just laid out again. Red is applied after gray, so red
     * wins when both are set. With both false the line is painted gray.
     */
    private void setLine(View view, View mView, boolean gray, boolean red) {
        if (gray || !red)
            mView.setBackgroundColor(getResources().getColor(R.color.gray));

        if (red)
            mView.setBackgroundColor(getResources().getColor(R.color.red));

        view.requestLayout();
        mView.requestLayout();
    }

    /**
     * i is the number of characters entered. Filled slots turn red, the next slot turns gray, and
     * later lines turn gray.
     */
    private void setFocus(int i) {
        switch (i) {
            case 0:
                /**focus on et_one*/
                setLine(mEtOtpOne, mViewLine1, true, false);
                setLine(mEtOtpTwo, mViewLine2,false, false);
                setLine(mEtOtpThree, mViewLine3,false, false);
                setLine(mEtOtpFour, mViewLine4,false, false);
                break;
            case 1:
                /**focus on et_two*/
                setLine(mEtOtpOne, mViewLine1,false, true);
                setLine(mEtOtpTwo, mViewLine2,true, false);
                setLine(mEtOtpThree, mViewLine3,false, false);
                setLine(mEtOtpFour, mViewLine4,false, false);
                break;
            case 2:
                /**focus on et_three*/
                setLine(mEtOtpOne, mViewLine1,false, true);
                setLine(mEtOtpTwo, mViewLine2,false, true);
                setLine(mEtOtpThree, mViewLine3,true, false);
                setLine(mEtOtpFour, mViewLine4,false, false);
                break;
            case 3:
                /**focus on et_four*/
                setLine(mEtOtpOne, mViewLine1,false, true);
                setLine(mEtOtpTwo, mViewLine2,false, true);
                setLine(mEtOtpThree, mViewLine3,false, true);
                setLine(mEtOtpFour, mViewLine4,true, false);
                break;
            default:
                // Four or more characters: all four lines are red and none is gray.
                setLine(mEtOtpOne, mViewLine1,false, true);
                setLine(mEtOtpTwo, mViewLine2,false, true);
                setLine(mEtOtpThree, mViewLine3,false, true);
                setLine(mEtOtpFour, mViewLine4,false, true);
                break;
        }
    }
}
