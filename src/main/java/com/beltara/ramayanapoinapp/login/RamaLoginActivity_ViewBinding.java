/*
 * Wires RamaLoginActivity's views and click handler to the inflated layout by resource id, and
 * releases them again in unbind. The phone field, login button and progress bar are looked up in
 * the source view, and the button's click is routed to onLoginClick.
 */
package com.beltara.ramayanapoinapp.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

public class RamaLoginActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
  private RamaLoginActivity target;

  private View btnLoginView;

  @UiThread
  public RamaLoginActivity_ViewBinding(RamaLoginActivity target) {
    // Without an explicit root, the views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamaLoginActivity_ViewBinding(final RamaLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails at bind time if the id is absent. The quoted text names the field in
    // that error.
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_do_login, "field 'mBtnLogin' and method 'onLoginClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_do_login, "field 'mBtnLogin'", Button.class);
    // Held so that unbind can detach the listener it sets below.
    btnLoginView = view;
    // The debouncing listener drops clicks that follow too quickly after another, which limits
    // double submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    target.mPbLogin = Utils.findRequiredViewAsType(source, R.id.pb_login, "field 'mPbLogin'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RamaLoginActivity target = this.target;
    // A second unbind on the same binding throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneNumber = null;
    target.mBtnLogin = null;
    target.mPbLogin = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;

    // Subclass fields are cleared before the parent binding releases its own.
    super.unbind();
  }
}
