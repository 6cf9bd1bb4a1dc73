/*
 * Wires the contact-us activity's views from a root view and clears them again on unbind. The base
 * binding runs first in the constructor and last in unbind, so its fields are bound before this
 * class's fields and released after them. The send button is also kept in sendView, so unbind can
 * detach its click listener.
 */
package com.beltara.ramayanapoinapp.contactus;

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

/**
 * Binds the contact fields, the message field, the send button and the progress bar, and routes
 * the button's clicks to onSendClick.
 */
public class RamaContactUsActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
  private RamaContactUsActivity target;

  /**
   * Held only so that unbind can take the click listener off the same view.
   */
  private View sendView;

  @UiThread
  public RamaContactUsActivity_ViewBinding(RamaContactUsActivity target) {
    // With no root given, the whole window's decor view is searched, so the activity's content
    // view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamaContactUsActivity_ViewBinding(final RamaContactUsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_us_phone, "field 'mTvPhone'", TextView.class);
    target.mTvWhatsapp = Utils.findRequiredViewAsType(source, R.id.tv_contact_us_whatsapp, "field 'mTvWhatsapp'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_contact_us_email, "field 'mTvEmail'", TextView.class);
    target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.et_contact_us_message, "field 'mEtMessage'", EditText.class);
    // One lookup serves both the field and the click handler, and the description names both, so
    // the error for a missing view mentions each.
    view = Utils.findRequiredView(source, R.id.btn_contact_us_send, "field 'mBtnSend' and method 'onSendClick'");
    target.mBtnSend = Utils.castView(view, R.id.btn_contact_us_send, "field 'mBtnSend'", Button.class);
    sendView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap calls onSendClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RamaContactUsActivity target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mTvWhatsapp = null;
    target.mTvEmail = null;
    target.mEtMessage = null;
    target.mBtnSend = null;
    target.mLoading = null;

    // The listener holds target, so detaching it keeps the view from keeping the activity
    // reachable.
    sendView.setOnClickListener(null);
    sendView = null;

    super.unbind();
  }
}
