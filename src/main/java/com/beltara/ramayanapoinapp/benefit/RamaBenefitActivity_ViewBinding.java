/*
 * Extends the base binding so a benefit screen gets the shared toolbar fields plus its card image
 * and list view.
 */
package com.beltara.ramayanapoinapp.benefit;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

@SuppressWarnings("ALL")
public class RamaBenefitActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
  private RamaBenefitActivity target;

  @UiThread
  public RamaBenefitActivity_ViewBinding(RamaBenefitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamaBenefitActivity_ViewBinding(RamaBenefitActivity target, View source) {
    // The base binding runs first and fills the toolbar fields before this class binds its own.
    super(target, source);

    this.target = target;

    // Required lookups throw if the layout has no such view, unlike the optional toolbar lookups
    // in the base.
    target.mIvCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'mIvCard'", ImageView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
  }

  @Override
  public void unbind() {
    RamaBenefitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCard = null;
    target.mLv = null;

    // Own fields are cleared before the base clears the shared ones; a repeated unbind throws here
    // before reaching the base.
    super.unbind();
  }
}
