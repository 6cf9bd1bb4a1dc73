/*
 * Connects the greeting screen's tv_register_exist view to the activity's onRegisterExistClick
 * handler when it is built, and removes that connection on unbind. The base binding does its own
 * work first on construction and last on unbind.
 */
package com.beltara.ramayanapoinapp.greeting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

public class RamaGreetingActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
  private RamaGreetingActivity target;

  private View viewRegisterExist;

  @UiThread
  public RamaGreetingActivity_ViewBinding(RamaGreetingActivity target) {
    // Uses the window's decor view as the root, so the id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamaGreetingActivity_ViewBinding(final RamaGreetingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no tv_register_exist view; the quoted text names the binding in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_register_exist, "method 'onRegisterExistClick'");
    viewRegisterExist = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterExistClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener drops the anonymous class, which captured the activity.
    viewRegisterExist.setOnClickListener(null);
    viewRegisterExist = null;

    super.unbind();
  }
}
