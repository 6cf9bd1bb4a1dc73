/*
 * Wires RamaVoucherFragment's views to its fields and event methods. The constructor finds each
 * required view under source, assigns it to the fragment and attaches item-click, text-change and
 * click listeners that call back into the fragment. Views that carry listeners are kept in fields
 * so unbind can detach those same listeners and null every fragment reference. Call unbind at most
 * once after construction.
 */
package com.beltara.ramayanapoinapp.evoucher.voucher;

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

public class RamaVoucherFragment_ViewBinding implements Unbinder {
  private RamaVoucherFragment target;

  private View mLvView;

  private TextWatcher mEtSearchTextWatcher;

  private View mEtSearchView;

  private View mIvSearchView;

  @UiThread
  public RamaVoucherFragment_ViewBinding(final RamaVoucherFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is not in the layout, so a
    // layout mismatch shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.lv, "field 'mLv' and method 'onDealsClick'");
    target.mLv = Utils.castView(view, R.id.lv, "field 'mLv'", ListView.class);
    mLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked row position is forwarded; tapping the third row calls onDealsClick(2).
        target.onDealsClick(p2);
      }
    });
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onSearch'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    mEtSearchView = view;
    // Kept in a field because removeTextChangedListener needs the exact instance that was added.
    mEtSearchTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Runs after every edit, such as each typed or deleted character, and passes the whole
        // current text rather than the change.
        target.onSearch(p0);
      }
    };
    ((TextView) view).addTextChangedListener(mEtSearchTextWatcher);
    target.mView = Utils.findRequiredView(source, R.id.view_empty, "field 'mView'");
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onImageSearchClick'");
    mIvSearchView = view;
    // The debouncing listener ignores further clicks until the main thread has finished handling
    // the current one, so rapid taps do not stack up searches.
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
    RamaVoucherFragment target = this.target;
    // Nulling target first makes a second unbind throw here instead of working on fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mLoading = null;
    target.mEtSearch = null;
    target.mView = null;

    ((AdapterView<?>) mLvView).setOnItemClickListener(null);
    mLvView = null;
    ((TextView) mEtSearchView).removeTextChangedListener(mEtSearchTextWatcher);
    mEtSearchTextWatcher = null;
    mEtSearchView = null;
    mIvSearchView.setOnClickListener(null);
    mIvSearchView = null;
  }
}
