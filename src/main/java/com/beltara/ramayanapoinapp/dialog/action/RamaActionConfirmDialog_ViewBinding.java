/*
 * Binds the confirm dialog's title, message, both buttons and progress bar from the given view by
 * resource id. It fails if any of these views is missing or has the wrong type. Each button is
 * wired to its click handler on the dialog through a debouncing listener. unbind clears those
 * fields and detaches the listeners, and it can run only once per binding.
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

public class RamaActionConfirmDialog_ViewBinding implements Unbinder {
  private RamaActionConfirmDialog target;

  /**
   * The two button views are kept so that unbind can detach their click listeners.
   */
  private View view2131296312;

  private View view2131296313;

  @UiThread
  public RamaActionConfirmDialog_ViewBinding(final RamaActionConfirmDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    // The button is looked up once and used both as the bound field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'mBtnAction' and method 'onActionClick'");
    target.mBtnAction = Utils.castView(view, R.id.btn_action, "field 'mBtnAction'", Button.class);
    view2131296312 = view;
    // After handling one click, the debouncing listener ignores further clicks until it re-enables
    // on the next main-thread pass. This keeps a fast double tap from calling onActionClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action_no, "field 'mBtnActionNo' and method 'onActionNoClick'");
    target.mBtnActionNo = Utils.castView(view, R.id.btn_action_no, "field 'mBtnActionNo'", Button.class);
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionNoClick();
      }
    });
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RamaActionConfirmDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMsg = null;
    target.mBtnAction = null;
    target.mBtnActionNo = null;
    target.mPbLoading = null;

    // Removing the listeners stops the detached buttons from calling back into the dialog.
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
  }
}
