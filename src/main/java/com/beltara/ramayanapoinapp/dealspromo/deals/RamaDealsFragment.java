/*
 * Shows a paged, searchable list of vouchers for one category and lets the user open or buy a
 * voucher. onCreateView binds the views, builds the adapter over mMyVoucherList, creates the
 * presenter and requests page 1. Results come back through the contract methods: setDeals appends
 * a page and advances mPage, setEmptyDeals marks the end of results, and clearDeals resets paging.
 * The scroll listener is attached on the first setDeals and requests mPage while mIsEmpty and
 * mIsLoading are both false. Buying runs from the confirm dialog to requestBuy, then a success
 * dialog that opens the main activity.
 */
package com.beltara.ramayanapoinapp.dealspromo.deals;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.beltara.ramayanapoinapp.base.RamaBaseFragment;
import com.beltara.ramayanapoinapp.dealspromo.detail.RamaDealsDetailsActivity;
import com.beltara.ramayanapoinapp.dialog.action.RamaActionDialog;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;
import com.beltara.ramayanapoinapp.utils.RamaUtils;
import com.beltara.ramayanapoinapp.utils.ScrollListenerUtils;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * Ini untuk Tab untuk Deals Pomo.
 */

public class RamaDealsFragment extends RamaBaseFragment implements RamaDealsContract.View {

    public static final String TAG_CATEGORY_ID = "category id";
    private final String TAG_DIALOG_LOADING = "loading";
    /**
     * Each dialog is looked up by its tag before it is created, so a repeated call never stacks a
     * second copy of the same dialog.
     */
    private final String TAG_DIALOG_BUY = "action buy dialog";
    private final String TAG_DIALOG_POINT_NOT_ENOUGH = "point not enough";
    private final String TAG_DIALOG_BUY_SUCCESS = "action buy success";
    @BindView(R.id.et_search) EditText mEtSearch;
    @BindView(R.id.loading) ProgressBar mLoading;
    @BindView(R.id.view_empty) View mView;
    @BindView(R.id.lv) ListView mLv;
    private int mCategoryId;
    private RamaDealsPresenter mPresenter;
    private RamaDealsAdapter mAdapter;
    /**
     * Holds every page appended so far, in order; onDealsClick indexes it by the clicked list
     * position.
     */
    private List<DetailMyVoucher> mMyVoucherList;

    /**
     * True while a scroll-triggered page request is outstanding, which stops onLoadMore from
     * sending the same page twice.
     */
    private boolean mIsLoading;
    /**
     * Set by setEmptyDeals to stop scroll loading, and cleared whenever a new search is sent or
     * the search field is emptied.
     */
    private boolean mIsEmpty;
    /**
     * Guards the scroll listener so it is attached only once, on the first setDeals.
     */
    private boolean mIsSetListener;
    /**
     * Next page to request, starting at 1. For example, after pages 1 and 2 arrive through
     * setDeals it is 3.
     */
    private int mPage;


    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_deals, container, false);
        ButterKnife.bind(this, v);
        mMyVoucherList = new ArrayList<>();
        mIsLoading = false;
        mIsSetListener = false;
        mPage = 1;
        // The adapter's buy button opens the intent that the voucher itself builds, not the
        // parcel-based intent used by onDealsClick.
        mAdapter = new RamaDealsAdapter(getActivity(), mMyVoucherList, new RamaDealsAdapter.BuyListener() {
            @Override public void onClick(DetailMyVoucher voucher) {
                startActivity(voucher.getDetailIntent(getActivity()));
            }
        });
        mLv.setAdapter(mAdapter);
        // getArguments() must not be null here, so the fragment has to be created with an
        // arguments bundle.
        mCategoryId = getArguments().getInt(TAG_CATEGORY_ID, 1);
        mPresenter = new RamaDealsPresenter(this);
        mPresenter.init(mCategoryId);
        // A fresh field has empty text, so the presenter turns this call into an unfiltered load
        // of page 1.
        mPresenter.searchCategory(mCategoryId, mPage, mEtSearch.getText().toString());
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                switch (i) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        mIsEmpty = false;
                        // Always asks for page 1 whatever mPage holds. Clearing mIsEmpty first
                        // lets scroll loading resume for the new query.
                        mPresenter.searchCategory(mCategoryId, 1, mEtSearch.getText().toString());
                        break;
                }
                // Returning false leaves the default IME handling in place after the search is
                // sent.
                return false;
            }
        });
        return v;
    }

    @OnClick(R.id.iv_search) void onImageSearchClick() {
        mIsEmpty = false;
        mPresenter.searchCategory(mCategoryId, 1, mEtSearch.getText().toString());
    }

    /**
     * Runs after every edit but only acts when the field has just become empty, reloading the
     * unfiltered list from page 1.
     */
    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED) void onSearch(Editable s) {
        if (s.toString().length() < 1) {
            mPage = 1;
            mIsEmpty = false;
            mPresenter.loadCategory(mCategoryId, mPage);
        }
    }

    @OnItemClick(R.id.lv) void onDealsClick(int position) {
        Intent intent = new Intent(getActivity(), RamaDealsDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The voucher is wrapped with Parceler under the key "deals", and the position must be
        // within the appended list.
        bundle.putParcelable("deals", Parcels.wrap(mMyVoucherList.get(position)));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override public void setDeals(List<DetailMyVoucher> myVoucherList) {
        mView.setVisibility(View.GONE);
        mLv.setVisibility(View.VISIBLE);
        // Advanced before the scroll listener can fire, so the next onLoadMore asks for the
        // following page.
        mPage += 1;
        mIsLoading = false;
        mMyVoucherList.addAll(myVoucherList);
        mAdapter.notifyDataSetChanged();
        if (!mIsSetListener) {
            mIsSetListener = true;
            // The listener reads the fields each time it fires, so later changes to mPage,
            // mIsEmpty or the search text apply to the next request.
            mLv.setOnScrollListener(new ScrollListenerUtils() {
                @Override public boolean onLoadMore(int position, int totalItemCount) {
                    // The request is sent before mIsLoading is set. setDeals, setEmptyDeals or
                    // showError clears the flag when the result arrives.
                    if (!mIsEmpty && !mIsLoading) {
                        mPresenter.searchCategory(mCategoryId, mPage, mEtSearch.getText().toString());
                        mIsLoading = true;
                    }
                    // Returns true once setEmptyDeals has marked the end of the results.
                    return mIsEmpty;
                }
            });
        }
    }

    /**
     * Marks the end of the results. Scroll loading stays off until the search field is cleared or
     * a new search is sent.
     */
    @Override public void setEmptyDeals() {
        mIsEmpty = true;
        mIsLoading = false;
    }

    @Override public void showEmptystate() {
        mView.setVisibility(View.VISIBLE);
        mLv.setVisibility(View.GONE);
    }

    /**
     * After this reset, the next setDeals appends to an empty list and moves mPage from 1 to 2.
     */
    @Override public void clearDeals() {
        mPage = 1;
        mMyVoucherList.clear();
    }

    @Override public void showLoadingProgress() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override public void dismissLoadingProgress() {
        // The Handler posts to the looper of the calling thread, and the bar is hidden 2000 ms
        // after the call.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                mLoading.setVisibility(View.GONE);
            }
        }, 2000);
    }

    @Override public void showDialogNoEnoughPoint() {
        RamaActionDialog dialog = (RamaActionDialog) (getActivity().getSupportFragmentManager()).findFragmentByTag(TAG_DIALOG_POINT_NOT_ENOUGH);
        if (dialog == null) {
            RamaActionDialog.createInstance(getResources().getString(R.string.not_enough_point),
                    getResources().getString(R.string.not_enough_point_msg),
                    getResources().getString(R.string.close),
                    new RamaActionDialog.OnDialogListener() {
                        // The close button does nothing beyond the dialog's own handling.
                        @Override public void onAction() {
                        }
                    }).show(getActivity().getSupportFragmentManager(), TAG_DIALOG_POINT_NOT_ENOUGH);
        }
    }

    @Override public void showDialogError() {
    }

    @Override public void showError(String message) {
        super.showError(message);
        // Clearing the flag lets the next scroll send the failed page request again.
        mIsLoading = false;
    }

    @Override public void showDialogBuy(final DetailMyVoucher detailMyVoucher) {
        RamaActionDialog dialog = (RamaActionDialog) (getActivity().getSupportFragmentManager()).findFragmentByTag(TAG_DIALOG_BUY);
        if (dialog == null) {
            RamaActionDialog.createInstance(getResources().getString(R.string.buy_voucher),
                    getResources().getString(R.string.buy_voucher_msg, detailMyVoucher.getTitle(), detailMyVoucher.getPoint()),
                    getResources().getString(R.string.buy),
                    new RamaActionDialog.OnDialogListener() {
                        @Override public void onAction() {
                            // detailMyVoucher is final so this listener can read it; confirming
                            // sends only the voucher id to the presenter.
                            mPresenter.requestBuy(detailMyVoucher.getId());
                        }
                    }).show(getActivity().getSupportFragmentManager(), TAG_DIALOG_BUY);
        }
    }

    @Override public void showSuccessBuyVoucher(int voucherId) {
        RamaActionDialog dialog = (RamaActionDialog) (getActivity().getSupportFragmentManager()).findFragmentByTag(TAG_DIALOG_BUY_SUCCESS);
        if (dialog == null) {
            dialog = RamaActionDialog.createInstance(false,
                    getResources().getString(R.string.success_purchase_voucher),
                    getResources().getString(R.string.thank_you_for_purchase),
                    getResources().getString(R.string.see_my_voucher),
                    new RamaActionDialog.OnDialogListener() {
                        @Override public void onAction() {
                            // 2 selects the "my voucher" menu in the main activity
                            RamaUtils.Companion.goToMainActivity(getActivity(), 2);
                        }
                    });
            dialog.disableDismissOnAction();
            dialog.show(getActivity().getSupportFragmentManager(), TAG_DIALOG_BUY_SUCCESS);
        }
    }
}
