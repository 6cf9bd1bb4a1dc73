/*
 * Shows the user's voucher list with endless scrolling and sends pending-voucher taps to payment.
 * onCreateView builds an adapter over mVoucherList and asks the presenter for page 1. Each
 * non-empty page arrives through setVoucherVoucherList, which appends it, advances mPage and
 * attaches the scroll listener once. mIsLoading blocks overlapping page requests. mIsEmpty stops
 * paging after an empty page until clearVoucherList resets both the page and the flag. A payment
 * order ends in showWebview, which opens the returned URL in a web view activity.
 */
package com.beltara.ramayanapoinapp.myvoucher.vouchervoucher;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.entity.MyVoucher;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;
import com.beltara.ramayanapoinapp.main.RamaMainBaseFragment;
import com.beltara.ramayanapoinapp.utils.ScrollListenerUtils;
import com.beltara.ramayanapoinapp.webview.RamaDanaWebviewActivity;

import java.util.ArrayList;
import java.util.List;

public class RamaVoucherVoucherFragment extends RamaMainBaseFragment implements RamaVoucherVoucherContract.View {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.layout_find)
    View mLayoutFind;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.view_empty)
    View mView;
    @BindView(R.id.loading)
    ProgressBar mLoading;

    private RamaVoucherVoucherPresenter mPresenter;
    /**
     * Next page to request; starts at 1 and grows by one for each page received.
     */
    private int mPage;
    private RamaVoucherVoucherAdapter mAdapter;
    private List<MyVoucher> mVoucherList;
    /**
     * mIsSetListener guards the one-time scroll listener, mIsLoading blocks duplicate page
     * requests, and mIsEmpty marks that no more pages remain.
     */
    private boolean mIsSetListener, mIsLoading, mIsEmpty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_deals, container, false);
        ButterKnife.bind(this, mRootView);

        //init
        mIsLoading = false;
        mIsSetListener = false;
        mPage = 1;
        mVoucherList = new ArrayList<>();
        // The adapter shares mVoucherList, and each pending tap becomes a Dana order sent with
        // this device's Android ID.
        mAdapter = new RamaVoucherVoucherAdapter(mVoucherList, getActivity(), new RamaVoucherVoucherAdapter.PendingListener() {
            @Override
            public void onClick(int actionID) {
                mPresenter.orderDana(actionID, getAndroidID());
            }
        });
        mLv.setAdapter(mAdapter);

        //presenter
        mPresenter = new RamaVoucherVoucherPresenter(this);
        mPresenter.loadVoucher(mPage);

        mLoading.setVisibility(View.GONE);
        mLayoutFind.setVisibility(View.GONE);

        return mRootView;
    }

    @Override
    public void setVoucherVoucherList(List<MyVoucher> vouchers) {
        mView.setVisibility(View.GONE);
        mLv.setVisibility(View.VISIBLE);

        // Trace: the first response arrives after clearVoucherList has set mPage to 1, so mPage
        // becomes 2 and the next load-more asks for page 2.
        mPage += 1;
        mIsLoading = false;
        mVoucherList.addAll(vouchers);
        mAdapter.notifyDataSetChanged();

        // Attached only on the first non-empty page, so later pages don't stack more listeners.
        if (!mIsSetListener) {
            //Set Listener
            mIsSetListener = true;
            mLv.setOnScrollListener(new ScrollListenerUtils() {

                @Override
                public boolean onLoadMore(int page, int totalItem) {
                    // Requests the next page only while more may exist and none is in flight; the
                    // return value passes mIsEmpty to ScrollListenerUtils.
                    if ((!mIsEmpty) && (!mIsLoading)) {
                        mPresenter.loadVoucher(mPage);
                        mIsLoading = true;
                    }
                    return mIsEmpty;
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

                    // Swipe refresh is enabled only while the list sits at its top.
                    if (isOnTop(mLv)) {
                        enableSwipeRefresh();
                    } else {
                        disableSwipeRefresh();
                    }
                }
            });
        }
    }

    @Override
    public void setEmptyVoucher() {
        // Stops load-more requests until a page-1 response calls clearVoucherList.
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
        // Clearing mIsLoading lets the next scroll retry the same page, since mPage advances only
        // on success.
        mIsLoading = false;
    }

    private String getAndroidID() {
        // Any exception, for example a detached fragment with no activity, yields an empty string
        // instead.
        try {
            return Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void showWebview(String url) {
        Intent intent = new Intent(getActivity(), RamaDanaWebviewActivity.class);
        intent.putExtra("title", getString(R.string.payment));
        intent.putExtra("web url", url);
        intent.putExtra("is_dana_payment", true);
        startActivity(intent);
    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onSearchVoucher(Editable text) {
        // Every text change searches with page 0 and the whole current text.
        mPresenter.searchVoucher(0, text.toString());
    }

    @Override
    public void showLoadingProgress() {
        ((RamaMainActivity) getActivity()).showLoadingProgress();
    }

    @Override
    public void dismissLoadingProgress() {
        // A response can arrive after the fragment has left its activity, so the call is skipped
        // when there is no activity.
        if (getActivity() != null) {
            ((RamaMainActivity) getActivity()).dismissLoadingProgress();
        }
    }
}
