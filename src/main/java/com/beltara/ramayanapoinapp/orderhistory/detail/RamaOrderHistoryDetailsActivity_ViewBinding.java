/*
 * Binds the order detail screen's views from a source view into fields of
 * RamaOrderHistoryDetailsActivity, on top of whatever the base binding sets up. The constructor
 * looks up every view by id and attaches a debounced click listener on hr_btn_use that calls
 * onHrUseClick. unbind reverses this: it nulls each field, removes that listener and then lets the
 * base class clear its own bindings. unbind may run only once per binding.
 */
package com.beltara.ramayanapoinapp.orderhistory.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

public class RamaOrderHistoryDetailsActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
  /**
   * The activity being bound. It is set to null on unbind, and that null is what makes a second
   * unbind call fail.
   */
  private RamaOrderHistoryDetailsActivity target;

  /**
   * Kept only so unbind can detach the click listener; no activity field holds this view.
   */
  private View hrBtnUseView;

  @UiThread
  public RamaOrderHistoryDetailsActivity_ViewBinding(RamaOrderHistoryDetailsActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamaOrderHistoryDetailsActivity_ViewBinding(final RamaOrderHistoryDetailsActivity target,
      View source) {
    // The base binding runs first, so its fields are already set before this class fills in its
    // own.
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent or the view is not of the given
    // class, and the quoted string names the field in that error, so a layout change shows up here
    // at bind time.
    target.mHrView = Utils.findRequiredViewAsType(source, R.id.ll_horizontal, "field 'mHrView'", LinearLayout.class);
    target.mVrView = Utils.findRequiredViewAsType(source, R.id.ll_vertical, "field 'mVrView'", LinearLayout.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_, "field 'mIv'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPoints = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoints'", TextView.class);
    target.mTvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'mTvBuyCount'", TextView.class);
    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
    target.mTvTransactionDate = Utils.findRequiredViewAsType(source, R.id.tv_transaction_date, "field 'mTvTransactionDate'", TextView.class);
    target.mHrIv = Utils.findRequiredViewAsType(source, R.id.hr_iv, "field 'mHrIv'", ImageView.class);
    target.mHrTvTitle = Utils.findRequiredViewAsType(source, R.id.hr_tv_title, "field 'mHrTvTitle'", TextView.class);
    target.mHrTvPoints = Utils.findRequiredViewAsType(source, R.id.hr_tv_point, "field 'mHrTvPoints'", TextView.class);
    target.mHrTvBuyCount = Utils.findRequiredViewAsType(source, R.id.hr_tv_buy_count, "field 'mHrTvBuyCount'", TextView.class);
    target.tglScanBarcode = Utils.findRequiredViewAsType(source, R.id.tgl_scan_barcode, "field 'tglScanBarcode'", LinearLayout.class);
    target.barcodeContainer = Utils.findRequiredViewAsType(source, R.id.barcode_container, "field 'barcodeContainer'", LinearLayout.class);
    target.mIvBarcode = Utils.findRequiredViewAsType(source, R.id.iv_barcode, "field 'mIvBarcode'", ImageView.class);
    target.mTvBarcodeValue = Utils.findRequiredViewAsType(source, R.id.tv_barcode_value, "field 'mTvBarcodeValue'", TextView.class);
    target.mIvTglHide = Utils.findRequiredViewAsType(source, R.id.iv_tgl_hide, "field 'mIvTglHide'", ImageView.class);
    target.mIvTglShow = Utils.findRequiredViewAsType(source, R.id.iv_tgl_show, "field 'mIvTglShow'", ImageView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.tvVoucherName = Utils.findRequiredViewAsType(source, R.id.tv_voucher_name, "field 'tvVoucherName'", TextView.class);
    target.tvVoucherUseTime = Utils.findRequiredViewAsType(source, R.id.tv_voucher_use_time, "field 'tvVoucherUseTime'", TextView.class);
    target.tvVoucherStoreName = Utils.findRequiredViewAsType(source, R.id.tv_voucher_store_name, "field 'tvVoucherStoreName'", TextView.class);
    target.mTvBarcodeGroupVoucherValue = Utils.findRequiredViewAsType(source, R.id.tv_barcode_group_voucher_value, "field 'mTvBarcodeGroupVoucherValue'", TextView.class);
    target.mTvBarcodeGroupCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_barcode_group_coupon_value, "field 'mTvBarcodeGroupCouponValue'", TextView.class);
    target.mIvCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'mIvCoupon'", ImageView.class);
    target.mTvCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'mTvCouponValue'", TextView.class);
    target.tvVoucherPrice = Utils.findRequiredViewAsType(source, R.id.tv_voucher_price, "field 'tvVoucherPrice'", TextView.class);
    // Bound as a plain View with no listener, so clicks on btn_use are not wired by this binding.
    target.mBtnUse = Utils.findRequiredView(source, R.id.btn_use, "field 'mBtnUse'");
    // The description names the method because this view exists only to carry the click handler.
    View view = Utils.findRequiredView(source, R.id.hr_btn_use, "method 'onHrUseClick'");
    hrBtnUseView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call, which keeps
    // onHrUseClick from firing several times for a single quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured target, which is why unbind must also remove this listener.
        target.onHrUseClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and clearing target before anything else means a second call sees null and throws
    // instead of clearing twice.
    RamaOrderHistoryDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the activity from holding on to views after unbind.
    target.mHrView = null;
    target.mVrView = null;
    target.mIv = null;
    target.mTvTitle = null;
    target.mTvPoints = null;
    target.mTvBuyCount = null;
    target.mTvOrderId = null;
    target.mTvTransactionDate = null;
    target.mHrIv = null;
    target.mHrTvTitle = null;
    target.mHrTvPoints = null;
    target.mHrTvBuyCount = null;
    target.tglScanBarcode = null;
    target.barcodeContainer = null;
    target.mIvBarcode = null;
    target.mTvBarcodeValue = null;
    target.mIvTglHide = null;
    target.mIvTglShow = null;
    target.mLoading = null;
    target.tvVoucherName = null;
    target.tvVoucherUseTime = null;
    target.tvVoucherStoreName = null;
    target.mTvBarcodeGroupVoucherValue = null;
    target.mTvBarcodeGroupCouponValue = null;
    target.mIvCoupon = null;
    target.mTvCouponValue = null;
    target.tvVoucherPrice = null;
    target.mBtnUse = null;

    // The listener refers to the activity, so it is detached before the view reference is dropped.
    hrBtnUseView.setOnClickListener(null);
    hrBtnUseView = null;

    // The base class is cleared last, mirroring the constructor where it bound first.
    super.unbind();
  }
}
