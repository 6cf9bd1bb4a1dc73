/*
 * Binds the voucher detail activity's layout views into its fields by resource id and connects its
 * two "use" buttons to the activity's click handlers. unbind reverses the binding. The fields are
 * filled in the constructor and cleared in unbind, and the two button views are kept in between so
 * their listeners can be removed. The base class binds its own views first and unbinds them last.
 * A binding can be cleared only once.
 */
package com.beltara.ramayanapoinapp.myvoucher.detail;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

public class RamaMyVoucherDetailsActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the binding as already
   * cleared.
   */
  private RamaMyVoucherDetailsActivity target;

  /**
   * Kept only so that unbind can detach the click listener set on this button.
   */
  private View btnUseView;
  private View hrBtnUseView;

  @UiThread
  public RamaMyVoucherDetailsActivity_ViewBinding(RamaMyVoucherDetailsActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole view tree
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamaMyVoucherDetailsActivity_ViewBinding(final RamaMyVoucherDetailsActivity target,
      View source) {
    // The base binding runs before this class's lookups.
    super(target, source);

    this.target = target;

    // Reused for both button lookups, which need a plain View rather than a cast type.
    View view;
    // Each required lookup fails with an exception if the id is absent or the view is not of the
    // given class. The quoted field name is put into that error message.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_detail_binding, "field 'mTabLayout'", TabLayout.class);
    target.mHrView = Utils.findRequiredViewAsType(source, R.id.ll_horizontal, "field 'mHrView'", LinearLayout.class);
    target.mVrView = Utils.findRequiredViewAsType(source, R.id.ll_vertical, "field 'mVrView'", LinearLayout.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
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
    target.mTvBarcodeGroupVoucherValue = Utils.findRequiredViewAsType(source, R.id.tv_barcode_group_voucher_value, "field 'mTvBarcodeGroupVoucherValue'", TextView.class);
    target.mTvBarcodeGroupCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_barcode_group_coupon_value, "field 'mTvBarcodeGroupCouponValue'", TextView.class);
    target.mIvCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'mIvCoupon'", ImageView.class);
    target.mTvCouponGroupCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_coupon_group_coupon_value, "field 'mTvCouponGroupCouponValue'", TextView.class);
    target.mTvCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'mTvCouponValue'", TextView.class);
    target.mIvTglHide = Utils.findRequiredViewAsType(source, R.id.iv_tgl_hide, "field 'mIvTglHide'", ImageView.class);
    target.mIvTglShow = Utils.findRequiredViewAsType(source, R.id.iv_tgl_show, "field 'mIvTglShow'", ImageView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mLoading'", ProgressBar.class);
    // The button is bound only for its click handler, so it is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_use, "method 'onUseClick'");
    btnUseView = view;
    // The debouncing listener drops a second click that arrives while the first is still being
    // handled, so a quick double tap calls onUseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUseClick();
      }
    });
    // The horizontal layout's use button has its own handler, onHrUseClick, separate from the
    // vertical one.
    view = Utils.findRequiredView(source, R.id.hr_btn_use, "method 'onHrUseClick'");
    hrBtnUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHrUseClick();
      }
    });
  }

  @Override
  public void unbind() {
    RamaMyVoucherDetailsActivity target = this.target;
    // A second unbind throws here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a later call hits the guard above.
    this.target = null;

    // Nulling each field drops the activity's references to views of a layout that is being torn
    // down.
    target.mPager = null;
    target.mTabLayout = null;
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
    target.mTvBarcodeGroupVoucherValue = null;
    target.mTvBarcodeGroupCouponValue = null;
    target.mIvCoupon = null;
    target.mTvCouponGroupCouponValue = null;
    target.mTvCouponValue = null;
    target.mIvTglHide = null;
    target.mIvTglShow = null;
    target.mLoading = null;

    // Removing the listeners releases the anonymous listeners, which hold the activity through
    // target.
    btnUseView.setOnClickListener(null);
    btnUseView = null;
    hrBtnUseView.setOnClickListener(null);
    hrBtnUseView = null;

    // The base class's views are unbound only after this class's own fields are cleared.
    super.unbind();
  }
}
