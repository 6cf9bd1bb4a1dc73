/*
 * Shows the redeem catalog as a paged grid, with the user's point balance above it. onCreate wires
 * the adapter to a list the activity owns and starts the presenter, which loads page 1 and the
 * points. Each page arrives in setCatalogList, which appends it and, after the first non-empty
 * page, attaches a scroll listener that requests the page number held in mPage. mPage, mIsLoading
 * and mIsEmpty are the paging state that the connection's callbacks (setEmptyCatalogs,
 * clearCatalogs, showError) adjust between requests.
 */
package com.beltara.ramayanapoinapp.redeemcatalog;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;
import com.beltara.ramayanapoinapp.redeemcatalog.detail.RamaRedeemCatalogDetailActivity;
import com.beltara.ramayanapoinapp.utils.RamaUtils;
import com.beltara.ramayanapoinapp.utils.ScrollListenerUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.parceler.Parcels;

public class RamaRedeemCatalogActivity extends RamaBaseActivity implements RamaRedeemCatalogContract.View {

    @BindView(R.id.gv)
    GridView mGv;
    @BindView(R.id.tv_point)
    TextView mTvPoint;
    @BindView(R.id.pb_loading)
    ProgressBar mLoading;
    @BindView(R.id.ll_redeem_catalog_empty)
    LinearLayout llEmpty;

    /**
     * Shared by reference with the adapter, so changes made here show up after
     * notifyDataSetChanged.
     */
    private List<DetailMyVoucher> mCatalogList;
    private RamaRedeemCatalogPresenter mPresenter;
    private RamaRedeemCatalogAdapter mAdapter;
    /**
     * Next page number to request; starts at 1 and goes up by one each time setCatalogList takes
     * the append branch.
     */
    private int mPage;
    /**
     * Set once a page comes back empty; after that the scroll listener requests nothing more.
     */
    private boolean mIsEmpty;
    /**
     * True while a scroll-triggered page request is in flight, so repeated scroll events don't ask
     * for the same page twice. A result, an empty result or an error clears it.
     */
    private boolean mIsLoading;
    /**
     * Makes sure the scroll listener is attached only once.
     */
    private boolean mIsSetListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_catalog);
        ButterKnife.bind(this);

        mIsLoading = false;
        mIsSetListener = false;
        mPage = 1;

        mCatalogList = new ArrayList<>();
        mAdapter = new RamaRedeemCatalogAdapter(mCatalogList, this);
        mGv.setAdapter(mAdapter);

        mPresenter = new RamaRedeemCatalogPresenter(this);
        mPresenter.init();
    }

    /**
     * Tab index 2 of the main screen shows the user's vouchers.
     */
    @OnClick(R.id.btn_my_voucher)
    void onMyVoucherClick() {
        // Tab index 2 of the main screen shows the user's vouchers
        RamaUtils.Companion.goToMainActivity(RamaRedeemCatalogActivity.this, 2);
    }

    @OnItemClick(R.id.gv)
    void onCatalogClick(int position) {

        Bundle mBundle = new Bundle();
        // The tapped item is wrapped with Parceler and passed to the detail screen under the key
        // "redeem catalog".
        mBundle.putParcelable("redeem catalog", Parcels.wrap(mCatalogList.get(position)));

        Intent intent = new Intent(this, RamaRedeemCatalogDetailActivity.class);
        intent.putExtras(mBundle);
        startActivity(intent);

    }


    @Override
    public void setCatalogList(List<DetailMyVoucher> catalogs) {
        mIsLoading = false;
        // Only an empty first page switches to the empty-state layout, and no scroll listener is
        // attached in that case. Trace: page 1 returns 10 items, so mPage becomes 2 and the
        // listener is attached. A scroll then loads page 2. If page 2 is empty, setEmptyCatalogs
        // has already set mIsEmpty, mPage becomes 3 with nothing appended, and later scrolls do
        // nothing.
        if (catalogs.isEmpty() && mPage == 1) {
            hideCatalogList();

        } else {
            mPage++;
            mCatalogList.addAll(catalogs);
            mAdapter.notifyDataSetChanged();

            if (!mIsSetListener) {
                mIsSetListener = true;

                mGv.setOnScrollListener(new ScrollListenerUtils() {
                    @Override
                    public boolean onLoadMore(int page, int totalItemsCount) {

                        if (!mIsEmpty && !mIsLoading) {
                            // Always asks with no search term, for the page held in mPage;
                            // mIsLoading is set right after so later scroll events wait for this
                            // result.
                            mPresenter.loadCatalogs(mPage, null);
                            mIsLoading = true;
                        }

                        return mIsEmpty;
                    }
                });
            }
        }
    }

    private void hideCatalogList() {
        mGv.setVisibility(android.view.View.GONE);
        llEmpty.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void setUserPoint(Integer point) {

        // null comes from the connection when the point request fails.
        if (point == null) {
            mTvPoint.setText(getResources().getString(R.string.main_home_points_error));
        } else {

            mTvPoint.setText(RamaUtils.Companion.getFormattedPoint(point, getResources()));
        }

    }

    @Override
    public void setEmptyCatalogs() {
        mIsEmpty = true;
        mIsLoading = false;
    }

    @Override
    public void clearCatalogs() {
        // The connection calls this before passing a page-1 result to setCatalogList, so a
        // reloaded first page replaces the list instead of being appended to it.
        mPage = 1;
        mCatalogList.clear();
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        mIsLoading = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The action bar's home button behaves like the back button.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoadingProgress() {
        mLoading.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void dismissLoadingProgress() {
        mLoading.setVisibility(android.view.View.GONE);
    }

}
