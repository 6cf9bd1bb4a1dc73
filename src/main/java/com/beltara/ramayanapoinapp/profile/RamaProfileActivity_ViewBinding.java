/*
 * Wires RamaProfileActivity's fields and handlers to views found under a root view, and removes
 * them again in unbind. The constructor looks up each required view, casts it into the activity
 * field and attaches listeners that forward checked changes, focus changes and clicks to the
 * activity's methods. Views that carry listeners are also kept in fields here, so unbind can
 * detach those listeners after clearing the activity's references.
 */
package com.beltara.ramayanapoinapp.profile;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

public class RamaProfileActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
  private RamaProfileActivity target;

  private View manProfileView;
  private View womanProfileView;
  private View birthdateView;
  private View editProfileView;
  private View layoutImageClickView;

  @UiThread
  public RamaProfileActivity_ViewBinding(RamaProfileActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamaProfileActivity_ViewBinding(final RamaProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Utils.findRequiredView throws, with this description in its message, when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.rb_man_profile, "field 'mRbPrMan' and method 'onManProfChecked'");
    target.mRbPrMan = Utils.castView(view, R.id.rb_man_profile, "field 'mRbPrMan'", RadioButton.class);
    // Kept here so unbind can remove the listener after the activity's field has been nulled.
    manProfileView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Forwards every check change with the new state, including changes made by setChecked in
        // code.
        target.onManProfChecked(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_woman_profile, "field 'mRbPrWoman' and method 'onWomanProfChecked'");
    target.mRbPrWoman = Utils.castView(view, R.id.rb_woman_profile, "field 'mRbPrWoman'", RadioButton.class);
    womanProfileView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onWomanProfChecked(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_birthdate, "field 'mEtBirthdate' and method 'onBirthDateFocus'");
    target.mEtBirthdate = Utils.castView(view, R.id.et_birthdate, "field 'mEtBirthdate'", EditText.class);
    birthdateView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Passes both gain and loss of focus; onBirthDateFocus acts only on gain.
        target.onBirthDateFocus(p1);
      }
    });
    target.mEtFullName = Utils.findRequiredViewAsType(source, R.id.et_full_name, "field 'mEtFullName'", EditText.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit_profile, "field 'mBtnEditProfile' and method 'onEditProfileClick'");
    target.mBtnEditProfile = Utils.castView(view, R.id.btn_edit_profile, "field 'mBtnEditProfile'", Button.class);
    editProfileView = view;
    // DebouncingOnClickListener drops further debounced clicks until the main thread's next loop
    // pass, so a fast double tap calls onEditProfileClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfileClick();
      }
    });
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mIv'", ImageView.class);
    target.mTvUnverified = Utils.findRequiredViewAsType(source, R.id.tv_unverified, "field 'mTvUnverified'", TextView.class);
    // The divider is bound as a plain View, without a cast.
    target.mLineView = Utils.findRequiredView(source, R.id.line_view_email, "field 'mLineView'");
    target.mTvResendActivation = Utils.findRequiredViewAsType(source, R.id.tv_resend_activation, "field 'mTvResendActivation'", TextView.class);
    target.mLlResendActivationContainer = Utils.findRequiredViewAsType(source, R.id.resend_activation_container, "field 'mLlResendActivationContainer'", LinearLayout.class);
    // Bound for its click only; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.layout_image_click, "method 'onImageClick'");
    layoutImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
  }

  @Override
  public void unbind() {
    RamaProfileActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields first; the views carrying listeners are then detached
    // through the references saved in this class.
    target.mRbPrMan = null;
    target.mRbPrWoman = null;
    target.mEtBirthdate = null;
    target.mEtFullName = null;
    target.mTvEmail = null;
    target.mEtIdCard = null;
    target.mTvPhoneNumber = null;
    target.mBtnEditProfile = null;
    target.mLoading = null;
    target.mIv = null;
    target.mTvUnverified = null;
    target.mLineView = null;
    target.mTvResendActivation = null;
    target.mLlResendActivationContainer = null;

    ((CompoundButton) manProfileView).setOnCheckedChangeListener(null);
    manProfileView = null;
    ((CompoundButton) womanProfileView).setOnCheckedChangeListener(null);
    womanProfileView = null;
    birthdateView.setOnFocusChangeListener(null);
    birthdateView = null;
    editProfileView.setOnClickListener(null);
    editProfileView = null;
    layoutImageClickView.setOnClickListener(null);
    layoutImageClickView = null;

    // The superclass unbind runs last, after this class has cleared its own bindings.
    super.unbind();
  }
}
