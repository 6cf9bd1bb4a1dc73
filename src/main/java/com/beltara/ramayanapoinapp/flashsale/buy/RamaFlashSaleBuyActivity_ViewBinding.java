/*
 * Connects RamaFlashSaleBuyActivity's annotated fields to the views in its layout and routes taps
 * on the two payment-option rows to onFundclick and onPointclick. The constructor looks up each
 * view by id and throws if one is missing. unbind reverses this by nulling the activity's fields
 * and removing the two click listeners, and it may run only once. The buy button is only assigned
 * here; the activity sets its listener itself.
 */
package com.beltara.ramayanapoinapp.flashsale.buy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

public class RamaFlashSaleBuyActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
  private RamaFlashSaleBuyActivity target;

  /**
   * Kept so that unbind can still clear the row listeners after the activity's own fields have
   * been nulled.
   */
  private View fundDanaView;
  private View pointView;

  @UiThread
  public RamaFlashSaleBuyActivity_ViewBinding(RamaFlashSaleBuyActivity target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamaFlashSaleBuyActivity_ViewBinding(final RamaFlashSaleBuyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPointAndPrice = Utils.findRequiredViewAsType(source, R.id.tv_point_and_prize, "field 'mTvPointAndPrice'", TextView.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    target.mTvPointLeft = Utils.findRequiredViewAsType(source, R.id.tv_point_left, "field 'mTvPointLeft'", TextView.class);
    target.mTvTotalPayment = Utils.findRequiredViewAsType(source, R.id.tv_total_payment, "field 'mTvTotalPayment'", TextView.class);
    target.mTvTotalPaymentFund = Utils.findRequiredViewAsType(source, R.id.tv_total_payment_fund, "field 'mTvTotalPaymentFund'", TextView.class);
    target.mIvPoint = Utils.findRequiredViewAsType(source, R.id.iv_arrow_point, "field 'mIvPoint'", ImageView.class);
    target.mIvFund = Utils.findRequiredViewAsType(source, R.id.iv_arrow_fund, "field 'mIvFund'", ImageView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mViewFund = Utils.findRequiredView(source, R.id.layout_fund, "field 'mViewFund'");
    target.mViewPointLeft = Utils.findRequiredView(source, R.id.layout_point_left, "field 'mViewPointLeft'");
    view = Utils.findRequiredView(source, R.id.layout_fund_click, "field 'mViewFundDana' and method 'onFundclick'");
    target.mViewFundDana = view;
    fundDanaView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // clicks, so a fast double tap runs onFundclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFundclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_point_click, "field 'mViewPoint' and method 'onPointclick'");
    target.mViewPoint = view;
    pointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPointclick();
      }
    });
    target.mBtnBuy = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy'");
  }

  @Override
  public void unbind() {
    RamaFlashSaleBuyActivity target = this.target;
    // A second unbind throws, since target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvPointAndPrice = null;
    target.mTvPoint = null;
    target.mTvPointLeft = null;
    target.mTvTotalPayment = null;
    target.mTvTotalPaymentFund = null;
    target.mIvPoint = null;
    target.mIvFund = null;
    target.mIv = null;
    target.mViewFund = null;
    target.mViewPointLeft = null;
    target.mViewFundDana = null;
    target.mViewPoint = null;
    target.mBtnBuy = null;

    // Listeners are removed through the saved references, because the matching activity fields
    // were already set to null above.
    fundDanaView.setOnClickListener(null);
    fundDanaView = null;
    pointView.setOnClickListener(null);
    pointView = null;

    super.unbind();
  }
}
