/*
 * Connects RamaDealsFragment's fields and listeners to its layout. The constructor finds each
 * required view in source, assigns it to the fragment, and attaches an item-click listener, a text
 * watcher and a click listener that forward to the fragment's methods. It keeps the views it set
 * listeners on so that unbind can remove them, clears the fragment's fields, and throws if called
 * a second time.
 */
package com.beltara.ramayanapoinapp.dealspromo.deals;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;

/**
 * View bindings for {@link RamaDealsFragment}.
 */
public class RamaDealsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private RamaDealsFragment target;

  /**
   * These views are kept only so that unbind can detach the listeners set on them.
   */
  private View lvView;
  private View etSearchView;
  private TextWatcher etSearchTextWatcher;
  private View searchView;

  @UiThread
  public RamaDealsFragment_ViewBinding(final RamaDealsFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view, and it is used in the
    // failure message when the view is missing.
    view = Utils.findRequiredView(source, R.id.lv, "field 'mLv' and method 'onDealsClick'");
    target.mLv = Utils.castView(view, R.id.lv, "field 'mLv'", ListView.class);
    lvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded, matching onDealsClick(int).
        target.onDealsClick(p2);
      }
    });
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onSearch'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    etSearchView = view;
    // Only afterTextChanged forwards, so onSearch sees the text after each edit is complete.
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onSearch(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    target.mView = Utils.findRequiredView(source, R.id.view_empty, "field 'mView'");
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onImageSearchClick'");
    searchView = view;
    // Butterknife's debouncing listener ignores clicks that arrive in quick succession, so a
    // double tap sends one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RamaDealsFragment target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mLoading = null;
    target.mEtSearch = null;
    target.mView = null;

    ((AdapterView<?>) lvView).setOnItemClickListener(null);
    lvView = null;
    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
