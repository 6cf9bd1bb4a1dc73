/*
 * Finds six views by id in the given root and assigns them to the activity's @BindView fields.
 * Each lookup fails at once if the id is missing or the view has the wrong type. unbind sets those
 * fields back to null and refuses a second call. The base binding handles its own part first on
 * construction and last on unbind.
 */
package com.beltara.ramayanapoinapp.location_maps;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

public class RamaLocationMapActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
  private RamaLocationMapActivity target;

  @UiThread
  public RamaLocationMapActivity_ViewBinding(RamaLocationMapActivity target) {
    // The window's decor view is the root, so ids are looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamaLocationMapActivity_ViewBinding(RamaLocationMapActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field name appears in the error if the view is absent or cannot be cast to the
    // given class.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mLoading'", ProgressBar.class);
    target.mInfoWindow = Utils.findRequiredViewAsType(source, R.id.location_info_window, "field 'mInfoWindow'", WebView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_location_map, "field 'mScrollView'", NestedScrollView.class);
    target.mTvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_location_map_name, "field 'mTvLocationName'", TextView.class);
    target.mLlNearbyMerchants = Utils.findRequiredViewAsType(source, R.id.ll_location_map_merchants, "field 'mLlNearbyMerchants'", LinearLayout.class);
    target.mRvMerchantView = Utils.findRequiredViewAsType(source, R.id.rv_location_map, "field 'mRvMerchantView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Uses a local copy so the fields can still be cleared after this.target has been set to null.
    RamaLocationMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.mInfoWindow = null;
    target.mScrollView = null;
    target.mTvLocationName = null;
    target.mLlNearbyMerchants = null;
    target.mRvMerchantView = null;

    // The base binding is unbound only after this class has released its own fields.
    super.unbind();
  }
}
