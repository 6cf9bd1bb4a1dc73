/*
 * Connects RamaOtpDialog's annotated fields and handlers to the inflated dialog_otp view, and
 * disconnects them on unbind. The constructor looks up each view by id, casting where the field
 * has a type, and attaches listeners that forward to the dialog. Clicks on the four boxes and
 * layout_otp go to requestAllOtp, and focus changes on the boxes go to requestAllOtpChange. Text
 * changes on mEtAllOtp go to afterAllOtpChanged, and the verify button and resend link go to their
 * handlers. Each view that got a listener is kept in a field so unbind can detach it.
 */
package com.beltara.ramayanapoinapp.dialog.otp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;

public class RamaOtpDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null value marks that unbind has already run.
   */
  private RamaOtpDialog target;

  private View etOtpOneView;
  private View etOtpTwoView;
  private View etOtpThreeView;
  private View etOtpFourView;
  private View etAllOtpView;
  /**
   * Holds the exact watcher instance, since removeTextChangedListener needs the same object that
   * was added.
   */
  private TextWatcher etAllOtpViewTextChanged2401880162;
  private View btnVerificationView;
  private View tvResendCodeView;
  private View layoutOtpView;

  /**
   * findRequiredView and its variants throw if an id is missing from the layout, and castView
   * throws if the found view isn't of the field's type. The layout and the fields must therefore
   * match.
   */
  @UiThread
  public RamaOtpDialog_ViewBinding(final RamaOtpDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_otp_one, "field 'mEtOtpOne', method 'requestAllOtp', and method 'requestAllOtpChange'");
    target.mEtOtpOne = Utils.castView(view, R.id.et_otp_one, "field 'mEtOtpOne'", EditText.class);
    etOtpOneView = view;
    // Debouncing listeners collapse rapid repeat clicks into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestAllOtp();
      }
    });
    // The focus flag p1 is ignored, so requestAllOtpChange runs on both gain and loss of focus.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.requestAllOtpChange();
      }
    });
    // The second to fourth boxes are wired the same way as the first.
    view = Utils.findRequiredView(source, R.id.et_otp_two, "field 'mEtOtpTwo', method 'requestAllOtp', and method 'requestAllOtpChange'");
    target.mEtOtpTwo = Utils.castView(view, R.id.et_otp_two, "field 'mEtOtpTwo'", EditText.class);
    etOtpTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestAllOtp();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.requestAllOtpChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_otp_three, "field 'mEtOtpThree', method 'requestAllOtp', and method 'requestAllOtpChange'");
    target.mEtOtpThree = Utils.castView(view, R.id.et_otp_three, "field 'mEtOtpThree'", EditText.class);
    etOtpThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestAllOtp();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.requestAllOtpChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_otp_four, "field 'mEtOtpFour', method 'requestAllOtp', and method 'requestAllOtpChange'");
    target.mEtOtpFour = Utils.castView(view, R.id.et_otp_four, "field 'mEtOtpFour'", EditText.class);
    etOtpFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestAllOtp();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.requestAllOtpChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_all_otp, "field 'mEtAllOtp' and method 'afterAllOtpChanged'");
    target.mEtAllOtp = Utils.castView(view, R.id.et_all_otp, "field 'mEtAllOtp'", EditText.class);
    etAllOtpView = view;
    // Only afterTextChanged forwards. It runs after every edit, including the dialog's own setText
    // calls on this field.
    etAllOtpViewTextChanged2401880162 = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterAllOtpChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etAllOtpViewTextChanged2401880162);
    // These views get no listener, so they are assigned straight to the dialog and not kept here.
    target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer_count_down, "field 'mTvTimer'", TextView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_otp, "field 'mPbLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_verification, "field 'btnVerification' and method 'sendCodeValidate'");
    // The button is both a bound field and a click target, so it is found once and used for both.
    target.btnVerification = Utils.castView(view, R.id.btn_verification, "field 'btnVerification'", Button.class);
    btnVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCodeValidate();
      }
    });
    target.mViewLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mViewLine1'");
    target.mViewLine2 = Utils.findRequiredView(source, R.id.line2, "field 'mViewLine2'");
    target.mViewLine3 = Utils.findRequiredView(source, R.id.line3, "field 'mViewLine3'");
    target.mViewLine4 = Utils.findRequiredView(source, R.id.line4, "field 'mViewLine4'");
    view = Utils.findRequiredView(source, R.id.tv_resend_code, "field 'mTvResendCode' and method 'resendOTP'");
    target.mTvResendCode = Utils.castView(view, R.id.tv_resend_code, "field 'mTvResendCode'", TextView.class);
    tvResendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendOTP();
      }
    });
    // layout_otp has no field in the dialog; only its click is bound.
    view = Utils.findRequiredView(source, R.id.layout_otp, "method 'requestAllOtp'");
    layoutOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestAllOtp();
      }
    });
  }

  /**
   * Must run at most once; the second call throws. The dialog's fields are nulled first, then
   * every listener is removed from the kept views and those references are dropped, so the views
   * no longer call into the dialog.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is cleared before the dialog's fields are nulled through
    // it.
    RamaOtpDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOtpOne = null;
    target.mEtOtpTwo = null;
    target.mEtOtpThree = null;
    target.mEtOtpFour = null;
    target.mEtAllOtp = null;
    target.mTvTimer = null;
    target.mPbLoading = null;
    target.btnVerification = null;
    target.mViewLine1 = null;
    target.mViewLine2 = null;
    target.mViewLine3 = null;
    target.mViewLine4 = null;
    target.mTvResendCode = null;

    // Both the click and the focus listener come off each box.
    etOtpOneView.setOnClickListener(null);
    etOtpOneView.setOnFocusChangeListener(null);
    etOtpOneView = null;
    etOtpTwoView.setOnClickListener(null);
    etOtpTwoView.setOnFocusChangeListener(null);
    etOtpTwoView = null;
    etOtpThreeView.setOnClickListener(null);
    etOtpThreeView.setOnFocusChangeListener(null);
    etOtpThreeView = null;
    etOtpFourView.setOnClickListener(null);
    etOtpFourView.setOnFocusChangeListener(null);
    etOtpFourView = null;
    ((TextView) etAllOtpView).removeTextChangedListener(etAllOtpViewTextChanged2401880162);
    etAllOtpViewTextChanged2401880162 = null;
    etAllOtpView = null;
    btnVerificationView.setOnClickListener(null);
    btnVerificationView = null;
    tvResendCodeView.setOnClickListener(null);
    tvResendCodeView = null;
    layoutOtpView.setOnClickListener(null);
    layoutOtpView = null;
  }
}
