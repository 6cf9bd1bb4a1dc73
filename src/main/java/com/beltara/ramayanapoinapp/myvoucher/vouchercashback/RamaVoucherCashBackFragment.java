/*
 * Lists the user's cashback vouchers, with paging driven by scrolling. When its view is created,
 * the fragment asks the presenter for page 1. Each non-empty page that arrives is appended and
 * advances the page counter. The first such page also installs a scroll listener whose onLoadMore
 * asks for the next page. An empty page stops further loading, and an error frees the loading flag
 * so scrolling can try again. Text typed in the search field goes to the presenter, and tapping a
 * row opens the voucher details screen.
 */
package com.beltara.ramayanapoinapp.myvoucher.vouchercashback;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseFragment;
import com.beltara.ramayanapoinapp.entity.MyVoucher;
import com.beltara.ramayanapoinapp.myvoucher.detail.RamaMyVoucherDetailsActivity;
import com.beltara.ramayanapoinapp.utils.ScrollListenerUtils;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class RamaVoucherCashBackFragment extends RamaBaseFragment implements RamaVoucherCashBackContract.View {

    @BindView(R.id.lv)
    ListView mLv;

    @BindView(R.id.layout_find)
    View mLayoutFind;

    private RamaVoucherCashBackPresenter mPresenter;
    private RamaVoucherCashBackAdapter mAdapter;
    private List<MyVoucher> mVoucherList;
    /**
     * mIsLoading blocks a second request while one is pending; mIsEmpty records that an empty page
     * came back, so no more pages are asked for; mIsSetListener keeps the scroll listener from
     * being installed twice.
     */
    private boolean mIsLoading, mIsSetListener,mIsEmpty;
    private int mPage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_deals, container, false);
        ButterKnife.bind(this, v);

        mIsLoading = false;
        mIsSetListener = false;
        mIsEmpty = false;

        // mPage holds the next page to request and starts at 1; it is also reset to 1 by
        // clearCashBackList.
        mPage = 1;
        mVoucherList = new ArrayList<>();
        // The adapter shares mVoucherList, so appending to this list and notifying the adapter is
        // what updates the rows.
        mAdapter = new RamaVoucherCashBackAdapter(mVoucherList, getActivity());
        mLv.setAdapter(mAdapter);

        mPresenter = new RamaVoucherCashBackPresenter(this);
        mPresenter.init();
        mPresenter.loadCashBack(mPage);
        mLayoutFind.setVisibility(View.GONE);

        return v;
    }

    @Override
    public void setVoucherCashBackList(List<MyVoucher> mVouchers) {
        // Example: once page 1 arrives, mPage becomes 2, so the next scroll asks for page 2.
        mPage++;
        mIsLoading = false;
        mVoucherList.addAll(mVouchers);
        mAdapter.notifyDataSetChanged();

        if (!mIsSetListener) {
            mIsSetListener = true;
            mLv.setOnScrollListener(new ScrollListenerUtils() {
                @Override
                public boolean onLoadMore(int firstVisibleItem, int visibleItemCount) {

                    // Asks only when more pages may exist and none is pending; mIsLoading stays
                    // true until a page, an empty result or an error clears it.
                    if (!mIsEmpty&& !mIsLoading) {
                        mPresenter.loadCashBack(mPage);
                        mIsLoading = true;
                    }
                    // The return value tells the scroll helper whether the list is exhausted.
                    return mIsEmpty;
                }
            });
        }
    }

    @Override
    public void setEmptyVoucher() {
        // An empty page ends paging until clearCashBackList resets the flag on a fresh page-1
        // reply.
        mIsEmpty = true;
        mIsLoading = false;
    }

    @Override
    public void clearCashBackList() {
        // Reset for a page-1 reply; setVoucherCashBackList then raises mPage to 2 if that page has
        // items.
        mPage = 1;
        mIsEmpty = false;
        mVoucherList.clear();
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        // mPage advances only on a page that came, so the next scroll asks for the failed one again.
        mIsLoading = false;
    }

    @OnItemClick(R.id.lv)
    void onItemClick(int index) {
        Intent intent = new Intent(getActivity(), RamaMyVoucherDetailsActivity.class);
        Bundle bundle = new Bundle();
        // Passes the whole voucher, wrapped by Parceler, under the key "deals", while the
        // adapter's background click passes only the id and type.
        bundle.putParcelable("deals", Parcels.wrap(mVoucherList.get(index)));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onSearchCashBack(Editable editable) {
        // Search always asks for page 0 with the current text; the presenter drops text of 2
        // characters or fewer.
        mPresenter.searchCashBack(0, editable.toString());
    }
}
