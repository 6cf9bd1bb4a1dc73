/*
 * Binds the tab strip, view pager and loading bar of the order history layout into the activity's
 * fields, and clears them on unbind. The one-argument constructor searches the window's decor
 * view. Every lookup is required, so a layout lacking any of the three ids fails at bind time.
 */
package com.beltara.ramayanapoinapp.orderhistory;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

public class RamaOrderHistoryActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
  private RamaOrderHistoryActivity target;

  @UiThread
  public RamaOrderHistoryActivity_ViewBinding(RamaOrderHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamaOrderHistoryActivity_ViewBinding(RamaOrderHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RamaOrderHistoryActivity target = this.target;
    // Target is cleared before the fields, so a second call to unbind throws rather than running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mPager = null;
    target.mLoading = null;

    // Fields are nulled before the base binding releases its own views.
    super.unbind();
  }
}
