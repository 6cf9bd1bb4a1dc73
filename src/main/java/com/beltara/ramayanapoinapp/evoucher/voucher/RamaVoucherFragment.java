/*
 * Binds a search box, a list, an empty-state panel and a progress bar, then asks the presenter for
 * page 1 of the current search text. Results come back through the view callbacks: clearDeals
 * starts a new list, setDeals appends and advances mPage, and setEmptyDeals marks the end. Once
 * the first page has arrived, a scroll listener requests mPage while the list has not ended and
 * nothing is loading. The search action or icon restarts at page 1, and emptying the box calls
 * loadCategory instead. For buying, the presenter picks which dialog to show; confirming calls
 * requestBuy, and success leads to the main activity.
 */
package com.beltara.ramayanapoinapp.evoucher.voucher;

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
import com.beltara.ramayanapoinapp.flashsale.buy.RamaFlashSaleBuyActivity;
import com.beltara.ramayanapoinapp.utils.RamaUtils;
import com.beltara.ramayanapoinapp.utils.ScrollListenerUtils;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * Paged, searchable voucher list with buy dialogs. The list scrolls in more pages until an empty
 * page arrives.
 */
public class RamaVoucherFragment extends RamaBaseFragment
                               implements RamaVoucherContract.View{
        /**
         * This is the argument key for the category id; a missing value reads as 1.
         */
        public static final String TAG_CATEGORY_ID="category id";

    private int mCategoryId;

    @BindView(R.id.et_search)EditText mEtSearch;
    @BindView(R.id.lv)ListView mLv;
    /**
     * This is the empty-state panel swapped in for the list, not the fragment's root view.
     */
    @BindView(R.id.view_empty)View mView;

    @BindView(R.id.progress_loading)  ProgressBar mLoading;
    private RamaVoucherPresenter mPresenter;
    private RamaVoucherAdapter mAdapter;
    /**
     * This list is shared with the adapter by reference, so changing it and then calling
     * notifyDataSetChanged redraws the ListView.
     */
    private List<DetailMyVoucher> mMyVoucherList;
    /**
     * Holds the next page to request: clearDeals sets it to 1, then each non-empty page adds one
     * (page 1 arrives → 2, page 2 arrives → 3).
     */
    private int mPage;
    /**
     * Becomes true once an empty page arrives and stops load-more requests until clearDeals resets
     * it.
     */
    private boolean mIsEmpty;
    /**
     * Stays true while a load-more request is pending; setDeals, setEmptyDeals and showError clear
     * it so scrolling can ask again.
     */
    private boolean mIsLoading;
    /**
     * Stops setDeals from attaching a second scroll listener.
     */
    private boolean mIsSetListener;

    private final String TAG_DIALOG_LOADING = "loading";
    /**
     * Dialogs are looked up in the activity's fragment manager by these tags, so a dialog already
     * showing is not shown twice.
     */
    private final String TAG_DIALOG_BUY = "action buy dialog";
    private final String TAG_DIALOG_POINT_NOT_ENOUGH = "point not enough";
    private final String TAG_DIALOG_BUY_SUCCESS = "action buy success";

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable
                    Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_deals,container,false);
        ButterKnife.bind(this,view);
        // Paging state is set up together with the list, so each new view starts at page 1 with no
        // scroll listener.
        mMyVoucherList = new ArrayList<>();
        mIsLoading = false;
        mIsSetListener = false;
        mPage = 1;
        // Buying from a row opens the flash-sale buy screen with the voucher under the key "detail
        // voucher", bypassing the buy dialog.
        mAdapter= new RamaVoucherAdapter(getActivity(), mMyVoucherList, new RamaVoucherAdapter.BuyListener() {
            @Override
            public void onClick(DetailMyVoucher myVoucher) {
                Intent intent = new Intent(getActivity(), RamaFlashSaleBuyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("detail voucher", Parcels.wrap(myVoucher));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        mLv.setAdapter(mAdapter);
        // getArguments must be non-null here or this line throws.
        mCategoryId= getArguments().getInt(TAG_CATEGORY_ID, 1);
        mPresenter = new RamaVoucherPresenter(this);
        // The first request is page 1 with whatever the search box holds when the view is created.
        mPresenter.searchCategory(mPage, mEtSearch.getText().toString());
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search IME action starts a search; returning false leaves the action
                // unconsumed, so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPresenter.searchCategory(1, mEtSearch.getText().toString());
                }
                return false;
            }
        });

        return view;
    }

    @OnClick(R.id.img_search)
    void onImageSearchClick() {
        // This asks for page 1 with the current text; mPage and mIsEmpty reset only through
        // clearDeals, which RamaVoucherConnection calls before a first page's results.
        mPresenter.searchCategory(1, mEtSearch.getText().toString());
    }

    @OnItemClick(R.id.lv)
    void onDealsClick(int position) {
        Intent intent = new Intent(getActivity(), RamaDealsDetailsActivity.class);
        Bundle bundle= new Bundle();
        bundle.putParcelable("deals", Parcels.wrap(mMyVoucherList.get(position)));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void setDeals(List<DetailMyVoucher> voucherList) {
        // Any non-empty page hides the empty-state panel and shows the list again.
        mView.setVisibility(View.GONE);
        mLv.setVisibility(View.VISIBLE);
        // mPage is advanced before the next load-more reads it; after page 2 arrives, the next
        // request is page 3.
        mPage++;
        mIsLoading = false;
        mMyVoucherList.addAll(voucherList);
        mAdapter.notifyDataSetChanged();

        // the scroll listener is attached once, after the first page arrives
        if (!mIsSetListener) {
            mIsSetListener = true;
            mLv.setOnScrollListener(new ScrollListenerUtils() {
                @Override
                public boolean onLoadMore(int page, int totalItem) {
                    // mPage is requested only when the list hasn't ended and no request is
                    // pending. mIsLoading is set after the call, so later scroll events are
                    // ignored until a callback clears it. The return value reports whether the
                    // list has ended.
                    if (!mIsEmpty && !mIsLoading) {
                        mPresenter.searchCategory(mPage, mEtSearch.getText().toString());
                        mIsLoading = true;
                    }
                    return mIsEmpty;
                }
            });
        }
    }

    @Override
    public void setEmptyDeals() {
        // Marks the end of the list, so the scroll listener stops requesting and returns true from
        // then on.
        mIsEmpty = true;
        mIsLoading = false;
    }

    @Override
    public void showEmptystate() {
        // Swaps the list out for the empty-state panel; the next setDeals swaps them back.
        mView.setVisibility(View.VISIBLE);
        mLv.setVisibility(View.GONE);
    }

    @Override
    public void clearDeals() {
        // Starts a new list by resetting the page counter and end flag and dropping the shown
        // items.
        mPage = 1;
        mIsEmpty = false;
        mMyVoucherList.clear();
    }

    @Override
    public void showLoadingProgress() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingProgress() {
        // The bar hides 2000 ms after this call, on the calling thread; the hide still runs even
        // if showLoadingProgress is called again within that window.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoading.setVisibility(View.GONE);
            }
        }, 2000L);
    }

    @Override
    public void showDialogError() {

    }

    @Override
    public void showError(String message) {
        // mPage only advances in setDeals, so after a failed load-more the next scroll asks for
        // the same page again.
        super.showError(message);
        mIsLoading = false;
    }

    @Override
    public void showDialogNoEnoughPoint() {
        // A new dialog is created only when none is found under this tag, so repeated calls do not
        // stack dialogs; its listener has an empty body.
        RamaActionDialog dialog = (RamaActionDialog) getActivity().getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_POINT_NOT_ENOUGH);
        if (dialog == null) {
            RamaActionDialog.createInstance(getResources().getString(R.string.not_enough_point),
                    getResources().getString(R.string.not_enough_point_msg),
                    getResources().getString(R.string.close),
                    new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {

                        }
                    }).show(getActivity().getSupportFragmentManager(), TAG_DIALOG_POINT_NOT_ENOUGH);
        }
    }

    @Override
    public void showDialogBuy(final DetailMyVoucher detailMyVoucher) {
        // Confirming this dialog is what sends the buy request with the voucher's id; the message
        // is formatted with the voucher's title and point.
        RamaActionDialog dialog = (RamaActionDialog) getActivity().getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_BUY);
        if (dialog == null) {
            RamaActionDialog.createInstance(getResources().getString(R.string.buy_voucher),
                    getResources().getString(R.string.buy_voucher_msg, detailMyVoucher.getTitle(), detailMyVoucher.getPoint()),
                    getResources().getString(R.string.buy),
                    new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                            mPresenter.requestBuy(detailMyVoucher.getId());
                        }
                    }).show(getActivity().getSupportFragmentManager(), TAG_DIALOG_BUY);
        }
    }

    @Override
    public void showSuccessBuyVoucher(int id) {
        // Shown at most once per tag, like the other dialogs; disableDismissOnAction is called
        // before show, and the action goes to the main activity with argument 2.
        RamaActionDialog dialog = (RamaActionDialog) getActivity().getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_BUY_SUCCESS);
        if (dialog == null) {
            RamaActionDialog dialogInstance = RamaActionDialog.createInstance(false, getResources().getString(R.string.success_purchase_voucher),
                    getResources().getString(R.string.thank_you_for_purchase),
                    getResources().getString(R.string.see_my_voucher), new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                            RamaUtils.Companion.goToMainActivity(getActivity(), 2);
                        }
                    });
            dialogInstance.disableDismissOnAction();
            dialogInstance.show(getActivity().getSupportFragmentManager(), TAG_DIALOG_BUY_SUCCESS);
        }
    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onSearch(Editable msg) {
        if (msg.toString().length() < 1) {
            mPage = 1;
            mPresenter.loadCategory(mPage);
        }
    }
}
