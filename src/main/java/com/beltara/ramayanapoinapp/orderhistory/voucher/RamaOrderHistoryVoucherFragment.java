/*
 * Shows a paged list of vouchers, with a search field. The presenter is created and asks for page
 * 1. Each page that comes back through setVoucherVoucherList is appended to the shared list, and
 * the page counter moves forward. After the first page arrives, a scroll listener is installed; it
 * asks for the next page whenever the list is neither loading nor marked empty. The result, error
 * and empty callbacks each clear mIsLoading. Progress display is delegated to the host activity.
 */
package com.beltara.ramayanapoinapp.orderhistory.voucher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseFragment;
import com.beltara.ramayanapoinapp.entity.MyVoucher;
import com.beltara.ramayanapoinapp.orderhistory.RamaOrderHistoryActivity;
import com.beltara.ramayanapoinapp.utils.ScrollListenerUtils;

import java.util.ArrayList;
import java.util.List;

public class RamaOrderHistoryVoucherFragment extends RamaBaseFragment implements RamaOrderHistoryVoucherContract.View {

    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.layout_find)
    View mLayoutFind;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.loading)
    ProgressBar mLoading;
    @BindView(R.id.view_empty)
    View mView;

    /**
     * The same list instance is handed to the adapter, so addAll and clear on this field change
     * what the list view shows.
     */
    private List<MyVoucher> mVoucherList;
    private RamaOrderHistoryVoucherAdapter mAdapter;
    private RamaOrderHistoryVoucherPresenter mPresenter;

    private boolean mIsSetListener, mIsLoading, mIsEmpty;
    /**
     * The next page to request: it starts at 1 and advances after each delivered page, so once
     * page 1 arrives it is 2.
     */
    private int mPage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order_histories, container, false);
        ButterKnife.bind(this, v);

        // These are reset on every view creation, so a recreated view starts again from page 1
        // with no listener installed.
        mIsLoading = false;
        mIsSetListener = false;
        mPage = 1;

        mVoucherList = new ArrayList<>();
        mAdapter = new RamaOrderHistoryVoucherAdapter(mVoucherList, getActivity());
        mLv.setAdapter(mAdapter);

        mPresenter = new RamaOrderHistoryVoucherPresenter(this);
        // The result arrives asynchronously through setVoucherVoucherList.
        mPresenter.loadVoucher(mPage);

        mLoading.setVisibility(View.GONE);
        mLayoutFind.setVisibility(View.GONE);

        return v;
    }

    @Override
    public void setVoucherVoucherList(final List<MyVoucher> voucherList) {
        mView.setVisibility(View.GONE);
        mLv.setVisibility(View.VISIBLE);

        // An error leaves mPage unchanged, so the next scroll retries the same page.
        mPage++;
        mIsLoading = false;

        mVoucherList.addAll(voucherList);
        mAdapter.notifyDataSetChanged();

        // The listener is installed only once, on the first delivered page, so scroll loads cannot
        // start before any data exists.
        if (!mIsSetListener) {
            mIsSetListener = true;

            // endless listener
            mLv.setOnScrollListener(new ScrollListenerUtils() {
                @Override
                public boolean onLoadMore(int page, int totalItemsCount) {
                    // load data when not empty & not loading
                    if (!mIsEmpty && !mIsLoading) {
                        mPresenter.loadVoucher(mPage);
                        mIsLoading = true;
                    }
                    return mIsEmpty;
                }
            });
        }
    }

    @Override
    public void setEmptyVoucher() {
        // Once set, no more scroll-triggered loads happen until clearVoucherList resets it.
        mIsEmpty = true;
        mIsLoading = false;
    }

    @Override
    public void showEmptystate() {
        mView.setVisibility(View.VISIBLE);
        mLv.setVisibility(View.GONE);
    }

    @Override
    public void clearVoucherList() {
        mPage = 1;
        mIsEmpty = false;
        mVoucherList.clear();
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        // Clearing the flag lets the next scroll retry the failed page.
        mIsLoading = false;
    }

    /**
     * Every text change forwards the full text with page 0; the presenter drops text of two
     * characters or fewer.
     */
    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED) void onSearchVoucher(Editable editable){
        mPresenter.searchVoucher(0, editable.toString());
    }

    /**
     * The cast requires the fragment to be hosted by RamaOrderHistoryActivity.
     */
    @Override
    public void showLoadingProgress() {
        ((RamaOrderHistoryActivity)getActivity()).showLoading();
    }

    @Override
    public void dismissLoadingProgress() {
        FragmentActivity activity = getActivity();

        // getActivity returns null once the fragment is detached, so a late callback skips the
        // dismiss.
        if (activity != null) {
            ((RamaOrderHistoryActivity) activity).dismissLoading();
        }
    }
}
