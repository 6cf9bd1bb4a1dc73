/*
 * Binds the manual redeem screen's edit text and button onto the activity's fields and routes
 * button clicks to onRedeemClick. unbind reverses all of it and then lets the base binding clear
 * its part.
 */
package com.beltara.ramayanapoinapp.manualredeem;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

public class RamaManualRedeemActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
  private RamaManualRedeemActivity target;

  private View btnRedeemView;

  @UiThread
  public RamaManualRedeemActivity_ViewBinding(RamaManualRedeemActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamaManualRedeemActivity_ViewBinding(final RamaManualRedeemActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing or wrongly typed view throws at once, and the quoted text names the field in that
    // error.
    target.mEtVoucherCode = Utils.findRequiredViewAsType(source, R.id.et_voucher_code, "field 'mEtVoucherCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_redeem, "field 'mBtnRedeem' and method 'onRedeemClick'");
    target.mBtnRedeem = Utils.castView(view, R.id.btn_redeem, "field 'mBtnRedeem'", Button.class);
    btnRedeemView = view;
    // The debouncing listener drops quick repeat taps, so they don't each call onRedeemClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRedeemClick();
      }
    });
  }

  @Override
  public void unbind() {
    RamaManualRedeemActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtVoucherCode = null;
    target.mBtnRedeem = null;

    btnRedeemView.setOnClickListener(null);
    btnRedeemView = null;

    super.unbind();
  }
}
