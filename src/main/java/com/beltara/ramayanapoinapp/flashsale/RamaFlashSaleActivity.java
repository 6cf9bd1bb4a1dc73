/*
 * Shows the flash-sale vouchers as a paged, searchable list and routes taps to the detail and buy
 * screens. The presenter asks the connection for pages, and the connection calls back into this
 * activity's view methods, which grow mVoucherList and update the paging flags. A scroll listener,
 * attached after the first non-empty page, asks for mPage by plain load or by search depending on
 * mIsSearch. The search field and the search icon restart from page 1, and emptying the field goes
 * back to plain loading.
 */
package com.beltara.ramayanapoinapp.flashsale;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;
import com.beltara.ramayanapoinapp.dialog.action.RamaActionDialog;
import com.beltara.ramayanapoinapp.dialog.loading.RamaLoadingDialog;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;
import com.beltara.ramayanapoinapp.flashsale.buy.RamaFlashSaleBuyActivity;
import com.beltara.ramayanapoinapp.flashsale.detail.RamaFlashSaleDetailsActivity;
import com.beltara.ramayanapoinapp.utils.RamaUtils;
import com.beltara.ramayanapoinapp.utils.ScrollListenerUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.parceler.Parcels;

/**
 * Flash-sale list screen with paging. mPage is the next page to request. mIsLoading blocks a
 * second request while one is in flight. mIsEmpty stops paging once a page comes back empty.
 * mIsSearch picks search or plain load for later pages.
 */
public class RamaFlashSaleActivity extends RamaBaseActivity implements RamaFlashSaleContract.View {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.loading)
    ProgressBar mLoading;
    @BindView(R.id.view_empty)
    View mView;

    private RamaFlashSalePresenter mPresenter;
    private RamaFlashSaleAdapter mAdapter;
    private DetailMyVoucher mVoucherBoard;
    private RamaLoadingDialog mLoadingDialog;

    /**
     * These tags let findFragmentByTag find a dialog that is already shown.
     */
    private final String TAG_DIALOG_LOADING = "loading";
    private final String TAG_DIALOG_BUY = "action buy dialog";
    private final String TAG_DIALOG_POINT_NOT_ENOUGH = "point not enough";
    private final String TAG_DIALOG_BUY_SUCCESS = "action buy success";

    /**
     * The same list object is given to the adapter, so the adapter sees every addAll and clear
     * made here, but the screen changes only after notifyDataSetChanged.
     */
    private List<DetailMyVoucher> mVoucherList;

    private boolean mIsLoading;
    private boolean mIsEmpty;
    /**
     * Makes setFlashSale attach the scroll listener only once.
     */
    private boolean mIsSetListener;
    private boolean mIsSearch;
    private int mPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_flash_sale);
        ButterKnife.bind(this);

        mIsLoading = false;
        mIsSetListener = false;
        mPage = 1;
        mIsSearch = false;
        mVoucherList = new ArrayList<>();

        mLoadingDialog = new RamaLoadingDialog();
        mAdapter = new RamaFlashSaleAdapter(this, mVoucherList, new RamaFlashSaleAdapter.BuyListener() {
            @Override
            public void onClick(DetailMyVoucher flashSale) {
                // validatePoint answers with either the not-enough-points dialog or the buy
                // screen.
                mPresenter.validatePoint(flashSale);
            }
        });
        mLv.setAdapter(mAdapter);

        mPresenter = new RamaFlashSalePresenter(this);
        mPresenter.init();
        // init has already asked for page 1 with no search, and this call asks for page 1 again.
        // Each page-1 request takes a new id in the connection, so only the response to this later
        // request is applied.
        mPresenter.searchFlashSales(mPage, mEtSearch.getText().toString());

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning false lets the
                // editor still run its default handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mIsSearch = true;
                    mIsEmpty = false;
                    // mPage is not reset here. When page 1 arrives, the connection calls
                    // clearFlashSale, which sets mPage to 1, and setFlashSale then raises it to 2.
                    mPresenter.searchFlashSales(1, mEtSearch.getText().toString());
                }
                return false;
            }
        });
    }

    @Override
    public void showLoadingProgress() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingProgress() {
        // The bar is hidden two seconds after this call, so a showLoadingProgress made within
        // those two seconds is still undone when this runnable runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoading.setVisibility(View.GONE);
            }
        }, 2000);

    }

    @OnItemClick(R.id.lv)
    void onListItemCLick(int i) {

        Intent intent = new Intent(this, RamaFlashSaleDetailsActivity.class);
        Bundle bundle = new Bundle();
        // i is a position in mVoucherList, which the adapter shows in the same order.
        bundle.putParcelable("deals", Parcels.wrap(mVoucherList.get(i)));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.iv_search)
    void onImageSearchClick() {
        mIsSearch = true;
        mIsEmpty = false;
        mPresenter.searchFlashSales(1, mEtSearch.getText().toString());

    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onSearch(Editable s) {
        // Runs after every edit but acts only when the field becomes empty: search is dropped and
        // plain loading starts over from page 1.
        if (s.toString().length() < 1) {
            mIsSearch = false;
            mIsEmpty = false;
            mPage = 1;
            mPresenter.loadFlashSales(mPage);
        }
    }

    @Override
    public void setEmptyDeals() {
        // While mIsEmpty is set, onLoadMore sends no more requests until a new search or an
        // emptied field clears it.
        mIsEmpty = true;
        mIsLoading = false;
    }

    @Override
    public void setFlashSale(List<DetailMyVoucher> flashSale) {
        mView.setVisibility(View.GONE);
        mLv.setVisibility(View.VISIBLE);
        // mPage now names the next page to ask for, so after page 1 is applied it is 2.
        mPage++;
        mIsLoading = false;
        mVoucherList.addAll(flashSale);
        mAdapter.notifyDataSetChanged();

        if (!mIsSetListener) {
            mIsSetListener = true;
            mLv.setOnScrollListener(new ScrollListenerUtils() {
                @Override
                public boolean onLoadMore(int page, int totalItemsCount) {
                    // The page argument is not used here; mPage decides which page is requested.
                    if (!mIsEmpty && !mIsLoading) {
                        if (!mIsSearch) {
                            mPresenter.loadFlashSales(mPage);
                        } else {
                            mPresenter.searchFlashSales(mPage, mEtSearch.getText().toString());
                        }
                        // Cleared again by setFlashSale, setEmptyDeals or showError when the
                        // response arrives.
                        mIsLoading = true;
                    }
                    return mIsEmpty;
                }
            });
        }
    }

    @Override
    public void showDialogError() {

    }

    @Override
    public void showError(String message) {
        super.showError(message);
        // Clearing mIsLoading lets the next load-more try the same page again, since mPage only
        // advances on success.
        mIsLoading = false;
    }

    @Override
    public void showEmptystate() {
        // The connection calls this only when page 1 comes back empty.
        mView.setVisibility(View.VISIBLE);
        mLv.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        mLoadingDialog.show(getSupportFragmentManager(), TAG_DIALOG_LOADING);
    }

    @Override
    public void dismissLoading() {
        mLoadingDialog.dismissAllowingStateLoss();
    }

    @Override
    public void clearFlashSale() {
        mPage = 1;
        // The adapter is not notified here; setFlashSale notifies after it adds the new page.
        mVoucherList.clear();
    }

    @Override
    public void showDialogNoEnoughPoint() {
        // Looking the dialog up by tag first keeps repeated taps from stacking several copies.
        RamaActionDialog dialog = (RamaActionDialog) getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_POINT_NOT_ENOUGH);
        if (dialog == null) {
            dialog = RamaActionDialog.createInstance(
                    getResources().getString(R.string.not_enough_point),
                    getResources().getString(R.string.not_enough_point_msg),
                    getResources().getString(R.string.close),
                    new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {

                        }
                    });
            dialog.show(getSupportFragmentManager(), TAG_DIALOG_POINT_NOT_ENOUGH);
        }
    }

    @Override
    public void showDialogBuy(DetailMyVoucher data) {
        // Opens the buy screen as an activity instead of a dialog, with the voucher under the
        // "detail voucher" key.
        Intent intent = new Intent(this, RamaFlashSaleBuyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("detail voucher", Parcels.wrap(data));
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void showSuccessBuyVoucher(int id) {
        // The tag lookup keeps a second success dialog from being shown over one that is already
        // up.
        RamaActionDialog dialog = (RamaActionDialog) getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_BUY_SUCCESS);
        if (dialog == null) {
            dialog = RamaActionDialog.createInstance(false,
                    getResources().getString(R.string.success_purchase_voucher),
                    getResources().getString(R.string.thank_you_for_purchase),
                    getResources().getString(R.string.see_my_voucher), new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                            RamaUtils.Companion.goToMainActivity(RamaFlashSaleActivity.this, 2);
                        }
                    });
            dialog.disableDismissOnAction();
            dialog.show(getSupportFragmentManager(), TAG_DIALOG_BUY_SUCCESS);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Back navigation runs first, and super is still called and its result returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
