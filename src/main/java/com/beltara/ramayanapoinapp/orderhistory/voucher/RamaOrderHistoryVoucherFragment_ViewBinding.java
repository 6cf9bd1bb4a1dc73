/*
 * Looks up each view by ID in the inflated fragment layout and assigns it to the fragment's
 * annotated fields. It attaches a text watcher to the search field that calls onSearchVoucher
 * after each change. The constructor does all of the binding, and unbind undoes it in reverse.
 * After unbind, the target reference is null, which marks the bindings as cleared.
 */
package com.beltara.ramayanapoinapp.orderhistory.voucher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;

public class RamaOrderHistoryVoucherFragment_ViewBinding implements Unbinder {
  /**
   * This holds the fragment until unbind; null means the bindings were already cleared.
   */
  private RamaOrderHistoryVoucherFragment target;

  /**
   * The view and watcher are kept so that unbind can remove this exact watcher.
   */
  private View etSearchView;
  private TextWatcher etSearchTextWatcher;

  @UiThread
  public RamaOrderHistoryVoucherFragment_ViewBinding(final RamaOrderHistoryVoucherFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with the given description if the layout lacks the ID.
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mLayoutFind = Utils.findRequiredView(source, R.id.layout_find, "field 'mLayoutFind'");
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onSearchVoucher'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    etSearchView = view;
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Only the after-change callback forwards the text, which matches the AFTER_TEXT_CHANGED
      // callback that was requested.
      @Override
      public void afterTextChanged(Editable p0) {
        target.onSearchVoucher(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.mView = Utils.findRequiredView(source, R.id.view_empty, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RamaOrderHistoryVoucherFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the fragment no longer holds the views after unbinding.
    target.mLv = null;
    target.mLayoutFind = null;
    target.mEtSearch = null;
    target.mLoading = null;
    target.mView = null;

    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchView = null;
  }
}
