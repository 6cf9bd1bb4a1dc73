/*
 * Connects RamaDealsDetailsActivity to its layout views. The constructor looks up each required
 * view by its ID and assigns it to the matching package-private field. unbind() nulls those fields
 * again and passes on to the base binding. Binding the base class first and unbinding it last
 * mirrors the order in which the parent class is set up and torn down.
 */
package com.beltara.ramayanapoinapp.dealspromo.detail;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

public class RamaDealsDetailsActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
  private RamaDealsDetailsActivity target;

  @UiThread
  public RamaDealsDetailsActivity_ViewBinding(RamaDealsDetailsActivity target) {
    // With no root view given, lookups start at the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamaDealsDetailsActivity_ViewBinding(RamaDealsDetailsActivity target, View source) {
    // The base class binds its own views first, so its fields are ready before this class's
    // fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager_deals, "field 'mPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_deals, "field 'mTabLayout'", TabLayout.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_deals, "field 'mIv'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPoints = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoints'", TextView.class);
    target.mTvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'mTvBuyCount'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.mLoadingBuy = Utils.findRequiredViewAsType(source, R.id.loading_buy, "field 'mLoadingBuy'", ProgressBar.class);
    // The buy button is bound as a plain View, so the layout can use any view type for it.
    target.mBtnBuy = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy'");
  }

  @Override
  public void unbind() {
    RamaDealsDetailsActivity target = this.target;
    // Guards against unbinding twice. The first call clears target, and any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mTabLayout = null;
    target.mIv = null;
    target.mTvTitle = null;
    target.mTvPoints = null;
    target.mTvBuyCount = null;
    target.mLoading = null;
    target.mLoadingBuy = null;
    target.mBtnBuy = null;

    super.unbind();
  }
}
