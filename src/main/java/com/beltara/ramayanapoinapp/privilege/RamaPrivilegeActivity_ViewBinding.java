/*
 * Binds the privilege screen's views to fields of RamaPrivilegeActivity and routes their clicks to
 * its methods, using ButterKnife's Utils lookups. The constructor finds each view by id under the
 * source view and casts it to the field's widget type. Views that carry a listener are also kept
 * in fields of this class, so unbind can detach those listeners later. The superclass binds the
 * base activity's views first. unbind may run only once: afterwards the activity's bound fields
 * are null and no listener still points at it.
 */
package com.beltara.ramayanapoinapp.privilege;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

public class RamaPrivilegeActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
  private RamaPrivilegeActivity target;

  private View viewLv;

  private View viewFilterTrigger;

  private View viewFilterOverlay;

  private View viewFilterBtn;

  @UiThread
  public RamaPrivilegeActivity_ViewBinding(RamaPrivilegeActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window; the layout must already be set, because each required lookup expects its id to
    // exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamaPrivilegeActivity_ViewBinding(final RamaPrivilegeActivity target, View source) {
    // Base-class views are bound before this class's own, and unbind reverses that order.
    super(target, source);

    this.target = target;

    View view;
    // The description text only names the field and method in the failure message when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.lv_privilege, "field 'mLv' and method 'onPrivilegeClick'");
    target.mLv = Utils.castView(view, R.id.lv_privilege, "field 'mLv'", ListView.class);
    viewLv = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onPrivilegeClick(p2);
      }
    });
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.pb_base_loading, "field 'mLoading'", ProgressBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_privilege_category, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_privilege_filter, "field 'mRlFilterTrigger' and method 'OnFilterClick'");
    target.mRlFilterTrigger = Utils.castView(view, R.id.rl_privilege_filter, "field 'mRlFilterTrigger'", RelativeLayout.class);
    viewFilterTrigger = view;
    // The debouncing listener collapses rapid repeated taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privilege_filter_overlay, "field 'mRlFilterOverlay' and method 'OnFilterOverlayClick'");
    target.mRlFilterOverlay = Utils.castView(view, R.id.rl_privilege_filter_overlay, "field 'mRlFilterOverlay'", RelativeLayout.class);
    viewFilterOverlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnFilterOverlayClick();
      }
    });
    target.mLlFilter = Utils.findRequiredViewAsType(source, R.id.ll_privilege_filter, "field 'mLlFilter'", LinearLayout.class);
    target.mEtSearchQuery = Utils.findRequiredViewAsType(source, R.id.et_privilege_filter_search, "field 'mEtSearchQuery'", EditText.class);
    // This button has no field on the activity; only its click listener is bound, and the view is
    // kept here just so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.btn_privilege_filter, "method 'OnFilterBtnClick'");
    viewFilterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnFilterBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    RamaPrivilegeActivity target = this.target;
    // Reading target into a local and clearing the field before anything else makes a second
    // unbind fail here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mLoading = null;
    target.mRv = null;
    target.mRlFilterTrigger = null;
    target.mRlFilterOverlay = null;
    target.mLlFilter = null;
    target.mEtSearchQuery = null;

    ((AdapterView<?>) viewLv).setOnItemClickListener(null);
    viewLv = null;
    viewFilterTrigger.setOnClickListener(null);
    viewFilterTrigger = null;
    viewFilterOverlay.setOnClickListener(null);
    viewFilterOverlay = null;
    viewFilterBtn.setOnClickListener(null);
    viewFilterBtn = null;

    // Base-class bindings are cleared last, after this class's own.
    super.unbind();
  }
}
