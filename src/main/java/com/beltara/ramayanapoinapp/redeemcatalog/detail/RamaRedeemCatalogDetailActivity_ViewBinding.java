/*
 * Connects the detail activity to its layout. The constructor finds each required view by id,
 * assigns it to the activity's fields and wires the two buttons to onMyVoucherClick and
 * onBuyClick. unbind reverses this, and a second call throws.
 */
package com.beltara.ramayanapoinapp.redeemcatalog.detail;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

public class RamaRedeemCatalogDetailActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
  private RamaRedeemCatalogDetailActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131296324;

  private View view2131296314;

  @UiThread
  public RamaRedeemCatalogDetailActivity_ViewBinding(RamaRedeemCatalogDetailActivity target) {
    // With no explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamaRedeemCatalogDetailActivity_ViewBinding(final RamaRedeemCatalogDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type; the
    // quoted text names the field in that error.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_catalog, "field 'mIv'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_catalog, "field 'mTvTitle'", TextView.class);
    target.mTvPoints = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoints'", TextView.class);
    target.mTvMyPoint = Utils.findRequiredViewAsType(source, R.id.tv_my_point, "field 'mTvMyPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_my_voucher, "method 'onMyVoucherClick'");
    view2131296324 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks opens the buy screen
    // or main activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyVoucherClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onBuyClick'");
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
  }

  @Override
  public void unbind() {
    RamaRedeemCatalogDetailActivity target = this.target;
    // A null target means unbind already ran, so calling it twice fails loudly instead of
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mTabLayout = null;
    target.mIv = null;
    target.mTvTitle = null;
    target.mTvPoints = null;
    target.mTvMyPoint = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
