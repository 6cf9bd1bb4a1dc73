/*
 * Connects the fields and click handlers that the catalog activity declares with ButterKnife
 * annotations. The constructor finds each required view under the source root, stores it in the
 * activity's fields and attaches listeners that forward to the activity's methods. unbind reverses
 * all of this exactly once, then lets the base binding clear its own part.
 */
package com.beltara.ramayanapoinapp.redeemcatalog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

public class RamaRedeemCatalogActivity_ViewBinding extends RamaBaseActivity_ViewBinding {

    private RamaRedeemCatalogActivity target;
    private View catalogView;
    private View myVoucherView;

    @UiThread
    public RamaRedeemCatalogActivity_ViewBinding(RamaRedeemCatalogActivity target) {
        // The window's decor view is used as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RamaRedeemCatalogActivity_ViewBinding(final RamaRedeemCatalogActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if R.id.gv is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.gv, "field 'mGv' and method 'onCatalogClick'");
        target.mGv = Utils.castView(view, R.id.gv, "field 'mGv'", GridView.class);
        // Kept so unbind can detach the item listener.
        catalogView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the tapped position is forwarded; the activity looks the item up in its own
                // list.
                target.onCatalogClick(p2);
            }
        });
        target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mLoading'", ProgressBar.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_redeem_catalog_empty, "field 'llEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_my_voucher, "method 'onMyVoucherClick'");
        myVoucherView = view;
        // The debouncing listener drops a click that arrives right after another, so quick
        // repeated taps open the main screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyVoucherClick();
            }
        });
    }

    @Override
    public void unbind() {
        RamaRedeemCatalogActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mGv = null;
        target.mTvPoint = null;
        target.mLoading = null;
        target.llEmpty = null;

        ((AdapterView<?>) catalogView).setOnItemClickListener(null);
        catalogView = null;
        myVoucherView.setOnClickListener(null);
        myVoucherView = null;

        super.unbind();
    }
}
