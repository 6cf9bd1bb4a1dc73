/*
 * Connects the expired-session dialog's action button to onActionClick and later disconnects it.
 * The constructor finds the button, keeps it in a field for unbind, and attaches a debouncing
 * click listener.
 */
package com.beltara.ramayanapoinapp.dialog.expired;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;

public class RamaExpiredDialog_ViewBinding implements Unbinder {
  private RamaExpiredDialog target;

  private View view2131296312;

  @UiThread
  public RamaExpiredDialog_ViewBinding(final RamaExpiredDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no btn_action, so the dialog's layout must contain
    // it.
    view = Utils.findRequiredView(source, R.id.btn_action, "method 'onActionClick'");
    view2131296312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296312.setOnClickListener(null);
    view2131296312 = null;
  }
}
