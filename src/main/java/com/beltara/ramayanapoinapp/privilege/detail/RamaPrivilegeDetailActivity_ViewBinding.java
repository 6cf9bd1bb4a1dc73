/*
 * Connects each @BindView field of RamaPrivilegeDetailActivity to its view in the inflated layout
 * and later releases those references. Binding is done in the constructor and undone in unbind,
 * with the base-class binding handled by the superclass.
 */
package com.beltara.ramayanapoinapp.privilege.detail;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

public class RamaPrivilegeDetailActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
  private RamaPrivilegeDetailActivity target;

  @UiThread
  public RamaPrivilegeDetailActivity_ViewBinding(RamaPrivilegeDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamaPrivilegeDetailActivity_ViewBinding(RamaPrivilegeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // and the quoted field name appears in that error.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvDiscountText = Utils.findRequiredViewAsType(source, R.id.tv_discount_text, "field 'mTvDiscountText'", TextView.class);
    target.mLlWrapper = Utils.findRequiredViewAsType(source, R.id.ll_detail_privilege_wrapper, "field 'mLlWrapper'", LinearLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RamaPrivilegeDetailActivity target = this.target;
    // Clearing the target before nulling the fields makes a second unbind fail at once instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mTabLayout = null;
    target.mIv = null;
    target.mTvDesc = null;
    target.mTvDiscountText = null;
    target.mLlWrapper = null;
    target.mLoading = null;

    // Subclass fields are released first, then the superclass clears its own.
    super.unbind();
  }
}
