/*
 * Binds the action dialog's title, message, button and progress bar from the given view by
 * resource id. It fails if any of these views is missing or has the wrong type. The button is
 * wired to onActionClick through a debouncing listener. unbind clears the fields and the listener,
 * and it can run only once per binding.
 */
package com.beltara.ramayanapoinapp.dialog.action;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;

public class RamaActionDialog_ViewBinding implements Unbinder {
  private RamaActionDialog target;

  /**
   * The button view is kept so that unbind can detach its click listener.
   */
  private View view2131296312;

  @UiThread
  public RamaActionDialog_ViewBinding(final RamaActionDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'mBtnAction' and method 'onActionClick'");
    target.mBtnAction = Utils.castView(view, R.id.btn_action, "field 'mBtnAction'", Button.class);
    view2131296312 = view;
    // After handling one click, the listener ignores further clicks until it re-enables on the
    // next main-thread pass. This keeps a fast double tap from running onActionClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick();
      }
    });
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RamaActionDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMsg = null;
    target.mBtnAction = null;
    target.mPbLoading = null;

    view2131296312.setOnClickListener(null);
    view2131296312 = null;
  }
}
