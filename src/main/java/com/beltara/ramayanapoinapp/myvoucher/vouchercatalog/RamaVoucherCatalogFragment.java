/*
 * Shows the user's catalog vouchers in a paged ListView and implements the contract's View side.
 * onCreateView wires the adapter over mVoucherList, creates the presenter and requests page 1.
 * Each delivered page is appended and advances mPage. A scroll listener, installed once the first
 * page arrives, asks for the next page while mIsEmpty and mIsLoading are both false.
 * Pending-voucher taps go to the presenter's orderDana with the device's Android ID, and a
 * successful order opens a payment webview.
 */
package com.beltara.ramayanapoinapp.myvoucher.vouchercatalog;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.entity.MyVoucher;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;
import com.beltara.ramayanapoinapp.main.RamaMainBaseFragment;
import com.beltara.ramayanapoinapp.myvoucher.detail.RamaMyVoucherDetailsActivity;
import com.beltara.ramayanapoinapp.utils.ScrollListenerUtils;
import com.beltara.ramayanapoinapp.webview.RamaDanaWebviewActivity;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class RamaVoucherCatalogFragment extends RamaMainBaseFragment implements RamaVoucherCatalogContract.View {

    @BindView(R.id.layout_find)
    View mLayoutFind;

    @BindView(R.id.lv)
    ListView mLv;

    /**
     * Empty-state view bound from view_empty; showEmptystate shows it in place of the list.
     */
    @BindView(R.id.view_empty)
    View mView;

    @BindView(R.id.pb_loading)
    ProgressBar mLoading;

    private RamaVoucherCatalogPresenter mPresenter;
    private RamaVoucherCatalogAdapter mAdapter;
    private List<MyVoucher> mVoucherList;
    /**
     * mIsEmpty stops paging once a page comes back empty. mIsLoading blocks a second request while
     * one is in flight. mIsSetListener keeps the scroll listener from being attached more than
     * once.
     */
    private boolean mIsEmpty, mIsLoading, mIsSetListener;
    /**
     * Next page to request: it starts at 1 and grows after each non-empty page, so after pages 1
     * and 2 load it is 3.
     */
    private int mPage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deals, container, false);
        ButterKnife.bind(this, view);

        mIsLoading = false;
        mIsSetListener = false;
        mPage = 1;
        mVoucherList = new ArrayList<>();
        // The adapter shares mVoucherList, so later addAll and clear calls on this list change
        // what it shows.
        mAdapter = new RamaVoucherCatalogAdapter(mVoucherList, getActivity(), new RamaVoucherCatalogAdapter.PendingListener() {
            @Override
            public void onClick(int voucherId) {
                mPresenter.orderDana(voucherId, getAndroidID());
            }
        });

        mLv.setAdapter(mAdapter);

        mPresenter = new RamaVoucherCatalogPresenter(this);
        mPresenter.init();
        mPresenter.loadCatalog(mPage);

        mLayoutFind.setVisibility(View.GONE);

        mLoading.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void setVoucherCatalogList(List<MyVoucher> list) {
        mView.setVisibility(View.GONE);
        mLv.setVisibility(View.VISIBLE);

        // The page advances only on non-empty results, so the next onLoadMore asks for the
        // following page.
        mPage++;
        mIsLoading = false;
        mVoucherList.addAll(list);
        mAdapter.notifyDataSetChanged();

        if (!mIsSetListener) {
            mIsSetListener = true;
            mLv.setOnScrollListener(new ScrollListenerUtils() {
                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    super.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);

                    // Swipe-to-refresh is allowed only while the list is scrolled to the top.
                    if (!isOnTop(mLv)) {
                        disableSwipeRefresh();
                    } else {
                        enableSwipeRefresh();
                    }
                }

                @Override
                public boolean onLoadMore(int currentPage, int totalItemCount) {

                    // mIsLoading is set right after the request and cleared when a page, an empty
                    // result or an error arrives, so scrolling cannot stack requests.
                    if (!mIsEmpty && !mIsLoading) {
                        mPresenter.loadCatalog(mPage);
                        mIsLoading = true;
                    }

                    return mIsEmpty;
                }
            });
        }
    }

    @Override
    public void setEmptyVoucher() {
        // Set until clearPromoList resets it; it stops further page loads.
        mIsEmpty = true;
        mIsLoading = false;
    }

    @Override
    public void showEmptystate() {
        mView.setVisibility(View.VISIBLE);
        mLv.setVisibility(View.GONE);
    }

    @Override
    public void clearPromoList() {
        // Runs when a page-1 result arrives, so a reload restarts at page 1 with paging
        // re-enabled. The adapter is not notified here.
        mPage = 1;
        mIsEmpty = false;
        mVoucherList.clear();
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        // Clears the in-flight flag so that a later scroll can request the page again after a
        // failure.
        mIsLoading = false;
    }

    @OnItemClick(R.id.lv)
    void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), RamaMyVoucherDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The whole voucher is wrapped with Parceler under "deals", while the adapter's buttons
        // pass only an id.
        bundle.putParcelable("deals", Parcels.wrap(mVoucherList.get(position)));
        intent.putExtras(bundle);

        startActivity(intent);
    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onSearchPromo(Editable editable) {
        // Search always asks for page 0, and the presenter drops keywords shorter than three
        // characters. The connection clears the list and shows the empty state only for page 1, so
        // neither happens on a search result.
        mPresenter.searchCatalog(0, editable.toString());
    }

    @Override
    public void showLoadingProgress() {
        ((RamaMainActivity) getActivity()).showLoadingProgress();
    }

    @Override
    public void dismissLoadingProgress() {
        // The activity is checked because this runs from network callbacks that may arrive after
        // the fragment is detached.
        FragmentActivity f = getActivity();
        if (f != null)
            ((RamaMainActivity) getActivity()).dismissLoadingProgress();
    }

    @Override
    public void showWebview(String url) {
        // The extras give RamaDanaWebviewActivity the page title, the URL to load and a flag
        // marking it as a payment flow.
        Intent i = new Intent(getActivity(), RamaDanaWebviewActivity.class);
        i.putExtra("title", getString(R.string.payment));
        i.putExtra("web url", url);
        i.putExtra("is_dana_payment", true);

        startActivity(i);
    }

    private String getAndroidID() {
        try {
            // Any exception, including a NullPointerException when the fragment has no activity,
            // yields an empty string instead of an ID.
            return Settings.Secure.getString(getActivity().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return "";
        }
    }

}
