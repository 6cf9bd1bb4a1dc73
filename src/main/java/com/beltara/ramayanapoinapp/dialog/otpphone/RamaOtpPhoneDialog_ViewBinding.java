/*
 * Connects RamaOtpPhoneDialog's annotated fields and handlers to the views of a layout. The
 * constructor looks up each view by id, stores it in the dialog's field, and attaches click, focus
 * and text listeners that call the dialog's methods. It keeps its own references to every view it
 * put listeners on, so unbind can detach those listeners and clear the dialog's fields. unbind may
 * be called only once.
 */
package com.beltara.ramayanapoinapp.dialog.otpphone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;

public class RamaOtpPhoneDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RamaOtpPhoneDialog target;

  /**
   * Held only so that unbind can remove the listeners attached to these views.
   */
  private View etOtpOneView;
  private View etOtpTwoView;
  private View etOtpThreeView;
  private View etOtpFourView;
  private View etAllOtpView;
  /**
   * Kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher etAllOtpTextWatcher;
  private View tvResendCodeView;
  private View layoutOtpView;
  private View btnVerificationView;

  @UiThread
  public RamaOtpPhoneDialog_ViewBinding(final RamaOtpPhoneDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and methods that needed the view, for that error message.
    view = Utils.findRequiredView(source, R.id.et_otp_one, "field 'mEtOtpOne', method 'requestAllOtp', and method 'requestAllOtpChange'");
    // castView fails with the field description if the view is not an EditText.
    target.mEtOtpOne = Utils.castView(view, R.id.et_otp_one, "field 'mEtOtpOne'", EditText.class);
    etOtpOneView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to requestAllOtp.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestAllOtp();
      }
    });
    // The focus flag p1 is ignored, so requestAllOtpChange runs both when the box gains focus and
    // when it loses focus to mEtAllOtp.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.requestAllOtpChange();
      }
    });
    // The second to fourth boxes get the same click and focus wiring as the first.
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
    // Only afterTextChanged forwards. Each edit of mEtAllOtp, including the clear in otpInvalid,
    // reaches afterAllOtpChanged with the full text.
    etAllOtpTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterAllOtpChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etAllOtpTextWatcher);
    // These views get no listeners, so only the dialog's fields are set and nothing is stored
    // here.
    target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer_count_down, "field 'mTvTimer'", TextView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_otp, "field 'mPbLoading'", ProgressBar.class);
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
    // layout_otp and btn_verification have no field in the dialog; only their click handlers are
    // bound.
    view = Utils.findRequiredView(source, R.id.layout_otp, "method 'requestAllOtp'");
    layoutOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestAllOtp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verification, "method 'sendCodeValidate'");
    btnVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCodeValidate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RamaOtpPhoneDialog target = this.target;
    // Clearing target right after this check makes a second unbind throw here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields drops its references to the views, so using them after unbind
    // throws NullPointerException.
    target.mEtOtpOne = null;
    target.mEtOtpTwo = null;
    target.mEtOtpThree = null;
    target.mEtOtpFour = null;
    target.mEtAllOtp = null;
    target.mTvTimer = null;
    target.mPbLoading = null;
    target.mViewLine1 = null;
    target.mViewLine2 = null;
    target.mViewLine3 = null;
    target.mViewLine4 = null;
    target.mTvResendCode = null;

    // Listeners are removed before the references are dropped, since this object can no longer
    // reach the views afterwards.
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
    ((TextView) etAllOtpView).removeTextChangedListener(etAllOtpTextWatcher);
    etAllOtpTextWatcher = null;
    etAllOtpView = null;
    tvResendCodeView.setOnClickListener(null);
    tvResendCodeView = null;
    layoutOtpView.setOnClickListener(null);
    layoutOtpView = null;
    btnVerificationView.setOnClickListener(null);
    btnVerificationView = null;
  }
}
