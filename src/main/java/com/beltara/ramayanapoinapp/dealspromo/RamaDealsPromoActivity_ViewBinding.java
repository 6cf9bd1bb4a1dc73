/*
 * Wires the deals activity's tab strip, pager and progress bar. The constructor finds each id
 * under the source view and assigns it to the activity's field. unbind clears those fields before
 * the base binding clears its own.
 */
package com.beltara.ramayanapoinapp.dealspromo;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class RamaDealsPromoActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
    private RamaDealsPromoActivity target;

    @UiThread
    public RamaDealsPromoActivity_ViewBinding(RamaDealsPromoActivity target) {
        // The lookup root defaults to the window's decor view, so the whole activity layout is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RamaDealsPromoActivity_ViewBinding(RamaDealsPromoActivity target, View source) {
        super(target, source);

        this.target = target;

        // If an id is missing or the view has another type, this lookup throws, and the message
        // names the field.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", SmartTabLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", ViewPager.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        RamaDealsPromoActivity target = this.target;
        // A second unbind throws because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mPager = null;
        target.mLoading = null;

        super.unbind();
    }
}
