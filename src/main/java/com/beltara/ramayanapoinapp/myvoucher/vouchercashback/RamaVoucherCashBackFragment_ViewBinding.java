/*
 * Wires the cashback fragment to its views from a source view. It assigns the list and the search
 * area to the fragment's fields and sends list item clicks to onItemClick with the clicked
 * position. Every finished change to the search field's text goes to onSearchCashBack. unbind
 * reverses all of this, clearing the fragment's fields and removing both listeners, and may run
 * only once.
 */
package com.beltara.ramayanapoinapp.myvoucher.vouchercashback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;

public class RamaVoucherCashBackFragment_ViewBinding implements Unbinder {
    private RamaVoucherCashBackFragment target;

    private View lvView;
    private View searchView;
    private TextWatcher searchTextWatcher;

    @UiThread
    public RamaVoucherCashBackFragment_ViewBinding(final RamaVoucherCashBackFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the message names the field and method that
        // depend on it.
        lvView = view = Utils.findRequiredView(source, R.id.lv, "field 'mLv' and method 'onItemClick'");
        target.mLv = Utils.castView(view, R.id.lv, "field 'mLv'", ListView.class);
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the position is forwarded; the parent, row view and row id are dropped.
                target.onItemClick(p2);
            }
        });
        target.mLayoutFind = Utils.findRequiredView(source, R.id.layout_find, "field 'mLayoutFind'");
        searchView = Utils.findRequiredView(source, R.id.et_search, "method 'onSearchCashBack'");
        // The watcher is kept in a field so unbind can remove the very same instance.
        searchTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {
                target.onSearchCashBack(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }
        };
        ((TextView) searchView).addTextChangedListener(searchTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        RamaVoucherCashBackFragment target = this.target;
        // A second call fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLv = null;
        target.mLayoutFind = null;

        ((AdapterView<?>) lvView).setOnItemClickListener(null);
        lvView = null;
        ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
        searchTextWatcher = null;
        searchView = null;
    }
}
