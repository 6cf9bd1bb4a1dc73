/*
 * Connects the activity's view fields to the views in its layout by id, and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument one first lets the base binding do its part, then looks up each field. Every id
 * here must match the one in the field's @BindView, and a view missing from the layout or of
 * another type makes the lookup fail during construction.
 */
package com.beltara.ramayanapoinapp.flashsale.detail;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

public class RamaFlashSaleDetailsActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private RamaFlashSaleDetailsActivity target;

  @UiThread
  public RamaFlashSaleDetailsActivity_ViewBinding(RamaFlashSaleDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamaFlashSaleDetailsActivity_ViewBinding(RamaFlashSaleDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.vp_flash_sale_detail, "field 'mPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_flash_sale_detail, "field 'mTabLayout'", TabLayout.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_flas_sale_detail, "field 'mIv'", ImageView.class);
    target.ivSoldOut = Utils.findRequiredViewAsType(source, R.id.iv_sold_out, "field 'ivSoldOut'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_flas_sale_detail, "field 'mTvTitle'", TextView.class);
    target.mTvPointPrice = Utils.findRequiredViewAsType(source, R.id.tv_point_price_flas_sale_detail, "field 'mTvPointPrice'", TextView.class);
    target.mTvHoursLeft = Utils.findRequiredViewAsType(source, R.id.tv_left_hours, "field 'mTvHoursLeft'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_beli, "field 'btnBuy'", Button.class);
    target.mTvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'mTvBuyCount'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.tb_loading, "field 'mLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RamaFlashSaleDetailsActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the activity no longer holds its views after unbind; the base
    // class clears its own part last.
    target.mPager = null;
    target.mTabLayout = null;
    target.mIv = null;
    target.ivSoldOut = null;
    target.mTvTitle = null;
    target.mTvPointPrice = null;
    target.mTvHoursLeft = null;
    target.btnBuy = null;
    target.mTvBuyCount = null;
    target.mLoading = null;

    super.unbind();
  }
}
