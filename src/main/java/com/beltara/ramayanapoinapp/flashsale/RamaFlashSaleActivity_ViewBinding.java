/*
 * Looks up the activity's views, fills its bound fields and wires list item clicks, search-field
 * edits and search-icon clicks to the activity's handler methods. unbind undoes all of this. The
 * views that carry listeners are also kept here so that unbind can detach them.
 */
package com.beltara.ramayanapoinapp.flashsale;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

public class RamaFlashSaleActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
  private RamaFlashSaleActivity target;

  private View mLvView;
  private TextWatcher mEtSearchTextWatcher;
  private View mEtSearchView;
  private View mIvSearchView;

  @UiThread
  public RamaFlashSaleActivity_ViewBinding(RamaFlashSaleActivity target) {
    // Binds against the window's decor view, so the content view must already be set, as onCreate
    // does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamaFlashSaleActivity_ViewBinding(final RamaFlashSaleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the text names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.lv, "field 'mLv' and method 'onListItemCLick'");
    target.mLv = Utils.castView(view, R.id.lv, "field 'mLv'", ListView.class);
    mLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the activity indexes mVoucherList with it.
        target.onListItemCLick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onSearch'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    mEtSearchView = view;
    mEtSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only afterTextChanged is passed on, matching the AFTER_TEXT_CHANGED callback the
        // activity asks for.
        target.onSearch(p0);
      }
    };
    ((TextView) view).addTextChangedListener(mEtSearchTextWatcher);
    target.mView = Utils.findRequiredView(source, R.id.view_empty, "field 'mView'");
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onImageSearchClick'");
    mIvSearchView = view;
    // DebouncingOnClickListener swallows rapid repeat clicks on the search icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    RamaFlashSaleActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mEtSearch = null;
    target.mView = null;
    target.mLoading = null;

    ((AdapterView<?>) mLvView).setOnItemClickListener(null);
    mLvView = null;
    ((TextView) mEtSearchView).removeTextChangedListener(mEtSearchTextWatcher);
    mEtSearchTextWatcher = null;
    mEtSearchView = null;
    mIvSearchView.setOnClickListener(null);
    mIvSearchView = null;

    super.unbind();
  }
}
