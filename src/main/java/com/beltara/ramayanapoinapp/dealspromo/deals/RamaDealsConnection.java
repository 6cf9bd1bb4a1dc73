/*
 * Loads pages of vouchers for a category and keyword, buys a voucher, and reports results to the
 * view. Each list request carries a tag that page 1 advances, and the list callbacks drop replies
 * whose tag is no longer current. A page-1 reply clears the shown deals before adding. An empty
 * reply calls setEmptyDeals, and an empty first page also shows the empty state.
 */
package com.beltara.ramayanapoinapp.dealspromo.deals;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class RamaDealsConnection {

    private RamaDealsContract.View mView;
    private RamaApiManager mApiManager;
    /**
     * This counter increases on every page-1 request, and later pages reuse its current value. For
     * example, requests for page 1, page 2, then page 1 get tags 1, 1, 2, so replies to the first
     * two are dropped once the third is issued.
     */
    private int mFirstPageRequestId;

    public RamaDealsConnection(RamaDealsContract.View view) {
        this.mView = view;
    }

    void getVoucherList(int categoryId, int page, String keyword) {
        mView.showLoadingProgress();
        // a first page starts a new list; later pages belong to the list it started
        final int requestId = page == 1 ? ++mFirstPageRequestId : mFirstPageRequestId;
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.VOUCHERS);
        RamaApiManager.Companion.requestVoucherByCategory(categoryId, keyword, page, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object dataResponse) {
                mView.dismissLoadingProgress();
            }

            @Override
            public void onSuccessList(@NotNull List<?> dataResponse) {
                // a page of a list that a newer first page replaced is no longer wanted
                if (requestId != mFirstPageRequestId) {
                    return;
                }
                if (page == 1)
                    mView.clearDeals();
                // A null or empty reply is handled here. For example, an empty page 3 only calls
                // setEmptyDeals. An empty page 1 also shows the empty state, after the list was
                // cleared above.
                if (dataResponse == null || dataResponse.size() < 1) {
                    mView.setEmptyDeals();
                    if (page == 1) {
                        mView.showEmptystate();
                    }
                } else {
                    mView.setDeals((List<DetailMyVoucher>) dataResponse);
                }
                mView.dismissLoadingProgress();
            }

            @Override
            public void onApiError(@NotNull String message) {
                // A failure of a list that a newer first page replaced is no longer wanted either.
                if (requestId != mFirstPageRequestId) {
                    return;
                }
                mView.dismissLoadingProgress();
                mView.showError(message);
            }

            @Override
            public void onLoading() {
                // Here a loading report hides the progress bar, whereas in buyVoucher it shows the
                // loading indicator.
                mView.dismissLoadingProgress();
            }
        });
    }

    /**
     * Buying is not tied to the list tag, so its callbacks always reach the view.
     */
    void buyVoucher(final int voucherId) {
        mView.showLoadingProgress();
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.VOUCHERBUY);
        RamaApiManager.Companion.requestBuyVoucher(voucherId, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object dataResponse) {
                // The bought voucher's id is reported before the progress bar is hidden.
                mView.showSuccessBuyVoucher(voucherId);
                mView.dismissLoadingProgress();
            }

            @Override
            public void onSuccessList(@NotNull List<?> dataResponse) {
                mView.dismissLoadingProgress();
            }

            @Override
            public void onApiError(@NotNull String message) {
                // The API's error message is passed to the view as received.
                mView.showError(message);
                mView.dismissLoadingProgress();
            }

            @Override
            public void onLoading() {
                mView.showLoading();
            }
        });
    }
}
