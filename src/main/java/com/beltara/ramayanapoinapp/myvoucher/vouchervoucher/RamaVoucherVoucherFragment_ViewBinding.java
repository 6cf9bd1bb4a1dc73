/*
 * Connects the fragment's annotated view fields to the views in its layout. Each
 * after-text-changed event of the search field is forwarded to onSearchVoucher. The constructor
 * runs on the UI thread against the inflated root. unbind nulls every bound field and detaches the
 * text watcher, and may run only once per binding.
 */
package com.beltara.ramayanapoinapp.myvoucher.vouchervoucher;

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

public class RamaVoucherVoucherFragment_ViewBinding implements Unbinder {
  private RamaVoucherVoucherFragment target;

  private View viewEtSearch;

  private TextWatcher etSearchTextWatcher;

  @UiThread
  public RamaVoucherVoucherFragment_ViewBinding(final RamaVoucherVoucherFragment target,
      View source) {
    this.target = target;

    // findRequiredView throws with a message naming the field when the id is absent from the
    // layout.
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mLayoutFind = Utils.findRequiredView(source, R.id.layout_find, "field 'mLayoutFind'");
    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onSearchVoucher'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // The search view and its watcher are kept so unbind can remove exactly this watcher.
    viewEtSearch = view;
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only the after-change callback is used; the other two callbacks are empty.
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
    RamaVoucherVoucherFragment target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mLayoutFind = null;
    target.mEtSearch = null;
    target.mLoading = null;
    target.mView = null;

    ((TextView) viewEtSearch).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    viewEtSearch = null;
  }
}
