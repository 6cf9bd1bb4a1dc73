/*
 * Connects RamaOtpActivity to its layout with ButterKnife. The constructor looks up each required
 * view under the source root, stores it in the activity's field, and attaches listeners that
 * forward clicks, focus changes and text edits to activity methods. Views that carry listeners are
 * also kept in this object's own fields, so unbind can later detach exactly those listeners. The
 * constructor must run after the layout is set, and unbind must run only once.
 */
package com.beltara.ramayanapoinapp.login.otp;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

public class RamaOtpActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings have already
   * been released.
   */
  private RamaOtpActivity target;

  /**
   * These views have listeners that unbind must remove. They are kept here because unbind nulls
   * the activity's fields before it detaches the listeners.
   */
  private View viewEtOtpOne;
  private View viewEtOtpTwo;
  private View viewEtOtpThree;
  private View viewEtOtpFour;
  private View viewEtAllOtp;
  /**
   * Kept so unbind can pass the same watcher instance to removeTextChangedListener.
   */
  private TextWatcher textWatcherEtAllOtp;
  private View viewTvResendCode;
  private View viewLayoutOtp;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * when this runs.
   */
  @UiThread
  public RamaOtpActivity_ViewBinding(RamaOtpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamaOtpActivity_ViewBinding(RamaOtpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each of the four digit boxes follows the same pattern: a debounced click calls requestAllOtp
    // and a focus change calls requestAllOtpChange.
    view = Utils.findRequiredView(source, R.id.et_otp_one, "field 'mEtOtpOne', method 'requestAllOtp', and method 'requestAllOtpChange'");
    target.mEtOtpOne = Utils.castView(view, R.id.et_otp_one, "field 'mEtOtpOne'", EditText.class);
    viewEtOtpOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestAllOtp();
      }
    });
    // The focus flag p1 is not passed on, so requestAllOtpChange fires both when the box gains
    // focus and when it loses it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.requestAllOtpChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_otp_two, "field 'mEtOtpTwo', method 'requestAllOtp', and method 'requestAllOtpChange'");
    target.mEtOtpTwo = Utils.castView(view, R.id.et_otp_two, "field 'mEtOtpTwo'", EditText.class);
    viewEtOtpTwo = view;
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
    viewEtOtpThree = view;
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
    viewEtOtpFour = view;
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
    // The combined field reports only afterTextChanged, and the other two callbacks are empty. The
    // activity therefore receives the final Editable after each edit.
    view = Utils.findRequiredView(source, R.id.et_all_otp, "field 'mEtAllOtp' and method 'afterAllOtpChanged'");
    target.mEtAllOtp = Utils.castView(view, R.id.et_all_otp, "field 'mEtAllOtp'", EditText.class);
    viewEtAllOtp = view;
    textWatcherEtAllOtp = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(textWatcherEtAllOtp);
    // These views have no listeners, so each is bound by type in one call and needs no field here
    // for unbind.
    target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer_count_down, "field 'mTvTimer'", TextView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_otp, "field 'mPbLoading'", ProgressBar.class);
    target.btnVerification = Utils.findRequiredViewAsType(source, R.id.btn_verification, "field 'btnVerification'", Button.class);
    target.mLoadingResend = Utils.findRequiredViewAsType(source, R.id.loading_resend, "field 'mLoadingResend'", ProgressBar.class);
    target.mViewLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mViewLine1'");
    target.mViewLine2 = Utils.findRequiredView(source, R.id.line2, "field 'mViewLine2'");
    target.mViewLine3 = Utils.findRequiredView(source, R.id.line3, "field 'mViewLine3'");
    target.mViewLine4 = Utils.findRequiredView(source, R.id.line4, "field 'mViewLine4'");
    view = Utils.findRequiredView(source, R.id.tv_resend_code, "field 'mTvResendCode' and method 'onResend'");
    target.mTvResendCode = Utils.castView(view, R.id.tv_resend_code, "field 'mTvResendCode'", TextView.class);
    viewTvResendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResend();
      }
    });
    target.mLoading = Utils.findRequiredViewAsType(source, 2131296562, "field 'mLoading'", ProgressBar.class);
    // The container is bound only for its click and has no activity field. Tapping anywhere on it
    // also calls requestAllOtp.
    view = Utils.findRequiredView(source, R.id.layout_otp, "method 'requestAllOtp'");
    viewLayoutOtp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestAllOtp();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call to unbind finds target null and throws IllegalStateException instead of
    // touching released views.
    RamaOtpActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clears every field the constructor set on the activity, so the activity no longer holds
    // these views.
    target.mEtOtpOne = null;
    target.mEtOtpTwo = null;
    target.mEtOtpThree = null;
    target.mEtOtpFour = null;
    target.mEtAllOtp = null;
    target.mTvTimer = null;
    target.mPbLoading = null;
    target.btnVerification = null;
    target.mLoadingResend = null;
    target.mViewLine1 = null;
    target.mViewLine2 = null;
    target.mViewLine3 = null;
    target.mViewLine4 = null;
    target.mTvResendCode = null;
    target.mLoading = null;

    // Listeners are detached through the saved views, because the activity fields above are
    // already null.
    viewEtOtpOne.setOnClickListener(null);
    viewEtOtpOne.setOnFocusChangeListener(null);
    viewEtOtpOne = null;
    viewEtOtpTwo.setOnClickListener(null);
    viewEtOtpTwo.setOnFocusChangeListener(null);
    viewEtOtpTwo = null;
    viewEtOtpThree.setOnClickListener(null);
    viewEtOtpThree.setOnFocusChangeListener(null);
    viewEtOtpThree = null;
    viewEtOtpFour.setOnClickListener(null);
    viewEtOtpFour.setOnFocusChangeListener(null);
    viewEtOtpFour = null;
    ((TextView) viewEtAllOtp).removeTextChangedListener(textWatcherEtAllOtp);
    textWatcherEtAllOtp = null;
    viewEtAllOtp = null;
    viewTvResendCode.setOnClickListener(null);
    viewTvResendCode = null;
    viewLayoutOtp.setOnClickListener(null);
    viewLayoutOtp = null;

    // The base class unbinds last, after this class has released its own bindings.
    super.unbind();
  }
}
