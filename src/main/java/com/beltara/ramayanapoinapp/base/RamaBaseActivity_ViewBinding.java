/*
 * Binds the toolbar, its overlay image and the menu text view from a view tree onto a base
 * activity's fields, and clears them again. The one-argument constructor uses the window's decor
 * view as that tree. Subclass bindings call the two-argument constructor first and this unbind
 * last.
 */
package com.beltara.ramayanapoinapp.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;

@SuppressWarnings("ALL")
public class RamaBaseActivity_ViewBinding implements Unbinder {
  private RamaBaseActivity target;

  @UiThread
  public RamaBaseActivity_ViewBinding(RamaBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamaBaseActivity_ViewBinding(RamaBaseActivity target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the layout lacks that id, so layouts without a
    // toolbar still bind.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar_iv_overlay, "field 'mIvToolbar'", ImageView.class);
    target.mTvMenu = Utils.findOptionalViewAsType(source, R.id.tv_menu, "field 'mTvMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RamaBaseActivity target = this.target;
    // A second unbind throws instead of silently passing, because the target reference is already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvToolbar = null;
    target.mTvMenu = null;
  }
}
