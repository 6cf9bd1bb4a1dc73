/*
 * Binds the e-voucher screen's view pager into RamaEVoucherActivity with ButterKnife, on top of
 * the base activity binding; unbind may run only once, and after it the pager field is null.
 */
package com.beltara.ramayanapoinapp.evoucher;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

public class RamaEVoucherActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
  private RamaEVoucherActivity target;

  @UiThread
  public RamaEVoucherActivity_ViewBinding(RamaEVoucherActivity target) {
    // With no explicit root, views are looked up in the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamaEVoucherActivity_ViewBinding(RamaEVoucherActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RamaEVoucherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;

    super.unbind();
  }
}
