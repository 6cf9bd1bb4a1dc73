package com.beltara.ramayanapoinapp.evoucher.voucher;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Sends voucher requests and reports their results to the view. Each call builds a new
 * RamaApiManager.
 */
class RamaVoucherConnection {
    private RamaVoucherContract.View mView;
    private RamaApiManager mApiManager;
    private int mFirstPageRequestId;

    public RamaVoucherConnection(RamaVoucherContract.View view) {
        mView = view;
    }

    /**
     * Pages start at 1, and a page-1 result replaces the current list.
     */
    void getVoucherList(final int page, String keyword) {
        mView.showLoadingProgress();
        // a first page starts a new list; later pages belong to the list it started
        final int requestId = page == 1 ? ++mFirstPageRequestId : mFirstPageRequestId;
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.VOUCHERS);
        mApiManager.requestEVoucher(keyword, page, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object obj) {
                mView.dismissLoadingProgress();
            }

            @Override
            public void onSuccessList(@NotNull List<?> list) {
                // a page of a list that a newer first page replaced is no longer wanted
                if (requestId != mFirstPageRequestId) {
                    return;
                }
                // the first page replaces whatever was shown before
                if (page == 1) {
                    mView.clearDeals();
                }

                // An empty later page only marks the end of the list. The empty-state view appears
                // only when page 1 is empty.
                if (list == null || list.size() < 1) {
                    mView.setEmptyDeals();
                    if (page == 1) {
                        mView.showEmptystate();
                    }
                } else {
                    // Unchecked cast: the elements must be DetailMyVoucher.
                    mView.setDeals((List<DetailMyVoucher>) list);
                }

                mView.dismissLoadingProgress();
            }

            @Override
            public void onApiError(@NotNull String errorMessage) {
                // A failure of a list that a newer first page replaced is no longer wanted either.
                if (requestId != mFirstPageRequestId) {
                    return;
                }
                mView.dismissLoadingProgress();
                // A failed request leaves the list open, so the next load-more asks for the same
                // page again.
                mView.showError(errorMessage);
            }

            @Override
            public void onLoading() {
                mView.dismissLoadingProgress();
            }
        });
    }

    void buyVoucher(final int voucherId) {
        mView.showLoadingProgress();
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.VOUCHERBUY);
        mApiManager.requestBuyVoucher(voucherId, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object obj) {
                mView.showSuccessBuyVoucher(voucherId);
                mView.dismissLoadingProgress();
            }

            @Override
            public void onSuccessList(@NotNull List<?> list) {
                mView.dismissLoadingProgress();
            }

            @Override
            public void onApiError(@NotNull String errorMessage) {
                mView.showError(errorMessage);
                mView.dismissLoadingProgress();
            }

            @Override
            public void onLoading() {
                mView.showLoading();
            }
        });
    }

}
