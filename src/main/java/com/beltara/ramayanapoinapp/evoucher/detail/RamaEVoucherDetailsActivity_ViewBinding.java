/*
 * Binds the detail screen's pager, tabs, image, text views, two spinners and buy button into
 * RamaEVoucherDetailsActivity with ButterKnife, on top of the base activity binding. The
 * constructor fills each field by view id, and unbind clears all of them and may run only once.
 */
package com.beltara.ramayanapoinapp.evoucher.detail;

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

public class RamaEVoucherDetailsActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
  private RamaEVoucherDetailsActivity target;

  @UiThread
  public RamaEVoucherDetailsActivity_ViewBinding(RamaEVoucherDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamaEVoucherDetailsActivity_ViewBinding(RamaEVoucherDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type, and it fails with the
    // quoted field name if the id is absent from the layout.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.details_iv, "field 'mIv'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.details_title, "field 'mTvTitle'", TextView.class);
    target.mTvPoints = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoints'", TextView.class);
    target.mTvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'mTvBuyCount'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.details_loading, "field 'mLoading'", ProgressBar.class);
    target.mLoadingBuy = Utils.findRequiredViewAsType(source, R.id.loading_buy, "field 'mLoadingBuy'", ProgressBar.class);
    // mBtnBuy is a plain View, so this lookup needs no cast.
    target.mBtnBuy = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy'");
  }

  @Override
  public void unbind() {
    RamaEVoucherDetailsActivity target = this.target;
    // Clearing target first means a second unbind fails here instead of clearing the fields again.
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
