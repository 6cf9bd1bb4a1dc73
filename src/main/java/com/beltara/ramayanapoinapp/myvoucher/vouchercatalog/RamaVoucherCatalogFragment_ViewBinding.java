/*
 * Connects RamaVoucherCatalogFragment to its layout. The constructor finds each required view by
 * id and assigns it to the fragment's field. It also forwards list item clicks to onItemClick with
 * the position, and each finished text change in et_search to onSearchPromo. It keeps the list
 * view, search view and text watcher so that unbind can detach those listeners and null the
 * fragment's fields.
 */
package com.beltara.ramayanapoinapp.myvoucher.vouchercatalog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;

public class RamaVoucherCatalogFragment_ViewBinding implements Unbinder {
  private RamaVoucherCatalogFragment target;

  private View lvView;
  private View etSearchView;
  private TextWatcher etSearchTextWatcher;

  @UiThread
  public RamaVoucherCatalogFragment_ViewBinding(final RamaVoucherCatalogFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error ButterKnife raises when the
    // layout lacks this id.
    view = Utils.findRequiredView(source, R.id.lv, "field 'mLv' and method 'onItemClick'");
    target.mLv = Utils.castView(view, R.id.lv, "field 'mLv'", ListView.class);
    lvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the clicked view and row id are dropped.
        target.onItemClick(p2);
      }
    });
    target.mLayoutFind = Utils.findRequiredView(source, R.id.layout_find, "field 'mLayoutFind'");
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mLoading'", ProgressBar.class);
    target.mView = Utils.findRequiredView(source, R.id.view_empty, "field 'mView'");
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onSearchPromo'");
    etSearchView = view;
    // Only afterTextChanged forwards; the other two callbacks are empty, so search runs once per
    // edit with the full text.
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onSearchPromo(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    RamaVoucherCatalogFragment target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mLayoutFind = null;
    target.mLoading = null;
    target.mView = null;

    ((AdapterView<?>) lvView).setOnItemClickListener(null);
    lvView = null;
    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchView = null;
  }
}
