/*
 * Connects RamaRegisterActivity to its layout. The constructor finds each required view, stores it
 * in the activity's fields and attaches listeners that forward to the activity's handler methods;
 * unbind undoes all of this. Views that carry listeners are also kept in this object so unbind can
 * detach them after the activity's fields are nulled. unbind can be called once per instance; a
 * second call throws.
 */
package com.beltara.ramayanapoinapp.register.newmember;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

public class RamaRegisterActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
  private RamaRegisterActivity target;

  private View rbManView;
  private View rbWomanView;
  private View etBirthdateView;
  private View termView;
  private View conditionView;
  private View loginView;

  @UiThread
  public RamaRegisterActivity_ViewBinding(RamaRegisterActivity target) {
    // Uses the window's decor view as the root, so each id below is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamaRegisterActivity_ViewBinding(final RamaRegisterActivity target, View source) {
    // The base binding runs first and binds the base activity's views before these fields are set.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that exception's message.
    view = Utils.findRequiredView(source, R.id.rb_man, "field 'mRbMan' and method 'onManChecked'");
    // castView fails with the field name in its message when the view is not a RadioButton.
    target.mRbMan = Utils.castView(view, R.id.rb_man, "field 'mRbMan'", RadioButton.class);
    // Kept so unbind can remove the listener even after the activity field has been cleared.
    rbManView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state and is passed directly to the activity.
        target.onManChecked(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_woman, "field 'mRbWoman' and method 'onWomanChecked'");
    target.mRbWoman = Utils.castView(view, R.id.rb_woman, "field 'mRbWoman'", RadioButton.class);
    rbWomanView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onWomanChecked(p1);
      }
    });
    // The birth date field gets both a click listener and a focus listener, which is why both
    // handlers check isShowing before opening the picker.
    view = Utils.findRequiredView(source, R.id.et_birthdate, "field 'mEtBirthdate', method 'onBirthDateclick', and method 'onBirthDateFocus'");
    target.mEtBirthdate = Utils.castView(view, R.id.et_birthdate, "field 'mEtBirthdate'", EditText.class);
    etBirthdateView = view;
    // ButterKnife's debouncing listener ignores further clicks on bound views until the main
    // thread has handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthDateclick();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onBirthDateFocus(p1);
      }
    });
    // Views without listeners are found and cast in one call and need no separate reference here.
    target.mEtFullName = Utils.findRequiredViewAsType(source, R.id.et_full_name, "field 'mEtFullName'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    target.mEtReferalCode = Utils.findRequiredViewAsType(source, R.id.et_referal_code, "field 'mEtReferalCode'", EditText.class);
    target.spStoreSelection = Utils.findRequiredViewAsType(source, R.id.sp_register_store, "field 'spStoreSelection'", Spinner.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    // Click-only views are not stored in the activity, only here, so that unbind can detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_term, "method 'onTermClick'");
    termView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_condition, "method 'onConditionClick'");
    conditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConditionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onLoginClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
  }

  @Override
  public void unbind() {
    RamaRegisterActivity target = this.target;
    // Clearing target right after this check makes any later unbind call hit the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's references to the views; later access from the
    // activity will find null.
    target.mRbMan = null;
    target.mRbWoman = null;
    target.mEtBirthdate = null;
    target.mEtFullName = null;
    target.mEtEmail = null;
    target.mEtIdCard = null;
    target.mEtPhoneNumber = null;
    target.mBtnRegister = null;
    target.mEtReferalCode = null;
    target.spStoreSelection = null;
    target.mLoading = null;

    ((CompoundButton) rbManView).setOnCheckedChangeListener(null);
    // Each listener is detached before its stored view reference is dropped, so the view no longer
    // calls back into the activity.
    rbManView = null;
    ((CompoundButton) rbWomanView).setOnCheckedChangeListener(null);
    rbWomanView = null;
    etBirthdateView.setOnClickListener(null);
    etBirthdateView.setOnFocusChangeListener(null);
    etBirthdateView = null;
    termView.setOnClickListener(null);
    termView = null;
    conditionView.setOnClickListener(null);
    conditionView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    // The base bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
