/*
 * Binds the registration activity's views and handlers: it looks up each required view by id,
 * assigns it to the activity's field and attaches listeners that call the activity's annotated
 * methods. Views that carry listeners are kept in fields so unbind can detach them; unbind then
 * clears every activity field it set and calls the superclass last.
 */
package com.beltara.ramayanapoinapp.register.existmember;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

public class RamaExistRegisterActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
  private RamaExistRegisterActivity target;

  private View viewLupaRamayanaId;
  private View viewBirthdate;
  private View viewTerm;
  private View viewCondition;

  @UiThread
  public RamaExistRegisterActivity_ViewBinding(RamaExistRegisterActivity target) {
    // With only the activity given, the window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamaExistRegisterActivity_ViewBinding(final RamaExistRegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted text names the field in the error raised when the id is missing from the layout.
    target.mEtMemberRamayana = Utils.findRequiredViewAsType(source, R.id.et_member_ramayana, "field 'mEtMemberRamayana'", EditText.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    View view;
    // One lookup serves both the mEtLupaRamayanaId field and its click handler.
    view = Utils.findRequiredView(source, R.id.tv_lupa_ramayana_id, "field 'mEtLupaRamayanaId' and method 'onLupaRamayanaIdClick'");
    target.mEtLupaRamayanaId = Utils.castView(view, R.id.tv_lupa_ramayana_id, "field 'mEtLupaRamayanaId'", TextView.class);
    viewLupaRamayanaId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLupaRamayanaIdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_birthdate, "field 'mEtBirthdate' and method 'onBirthDateFocus'");
    target.mEtBirthdate = Utils.castView(view, R.id.et_birthdate, "field 'mEtBirthdate'", EditText.class);
    viewBirthdate = view;
    // A plain focus listener forwards the new focus state, and gaining focus opens the date
    // picker.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onBirthDateFocus(p1);
      }
    });
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    // The term and condition views are never stored in activity fields; they are kept here only so
    // their listeners can be detached.
    view = Utils.findRequiredView(source, R.id.tv_term, "method 'onTermClick'");
    viewTerm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_condition, "method 'onConditionClick'");
    viewCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConditionClick();
      }
    });
  }

  @Override
  public void unbind() {
    RamaExistRegisterActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMemberRamayana = null;
    target.mEtPhoneNumber = null;
    target.mBtnRegister = null;
    target.mEtLupaRamayanaId = null;
    target.mEtBirthdate = null;
    target.mLoading = null;

    // Detaching listeners drops their references to the activity before the stored views are
    // released.
    viewLupaRamayanaId.setOnClickListener(null);
    viewLupaRamayanaId = null;
    viewBirthdate.setOnFocusChangeListener(null);
    viewBirthdate = null;
    viewTerm.setOnClickListener(null);
    viewTerm = null;
    viewCondition.setOnClickListener(null);
    viewCondition = null;

    super.unbind();
  }
}
