/*
 * Loads the order history voucher list page by page, optionally filtered by a search string,
 * through RamaApiManager. Results arrive in onSuccessList. Page 1 replaces the list and later
 * pages add to it, while an empty result marks the end and shows the empty state only on the first
 * page.
 */
package com.beltara.ramayanapoinapp.orderhistory.voucher;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;
import com.beltara.ramayanapoinapp.entity.MyVoucher;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class RamaOrderHistoryVoucherConnection {
    private RamaApiManager mApiManager;
    private RamaOrderHistoryVoucherContract.View mView;


    public RamaOrderHistoryVoucherConnection(RamaOrderHistoryVoucherContract.View view) {
        mView = view;
    }

    /**
     * Progress is shown before the request starts, and again if the manager calls onLoading.
     */
    void requestVoucher(final int page, String search) {
        mView.showLoadingProgress();
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.MYVOUCHERS);
        mApiManager.requestOrderHistory(search, page, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object object) {
                // A single-object result is not expected here, so it only hides progress.
                mView.dismissLoadingProgress();
            }

            @Override
            public void onSuccessList(@NotNull List<?> objects) {
                // Page 1 means a new search or a refresh, so old rows are cleared before new ones
                // arrive. Other pages are appended.
                if(page == 1) {
                    mView.clearVoucherList();
                }
                if(objects != null && objects.size() >= 1) {
                    mView.setVoucherVoucherList((List<MyVoucher>) objects);
                    mView.dismissLoadingProgress();
                }
                else {
                    // An empty page always reaches setEmptyVoucher. The empty-state screen is
                    // shown only when page 1 is empty, because an empty later page just means
                    // there are no more rows.
                    mView.setEmptyVoucher();
                    if (page == 1)
                        mView.showEmptystate();
                }
                // Runs on every path, so progress is always hidden, even if it was already
                // dismissed above.
                mView.dismissLoadingProgress();
            }

            @Override
            public void onApiError(@NotNull String message) {
                mView.dismissLoadingProgress();
                mView.showError(message);
            }

            @Override
            public void onLoading() {
                mView.showLoadingProgress();
            }
        });
    }
}
