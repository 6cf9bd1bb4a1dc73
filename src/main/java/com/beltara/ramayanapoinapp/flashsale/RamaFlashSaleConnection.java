/*
 * Builds flash-deal voucher requests and buy requests, sends them through RamaApiManager and turns
 * each result into calls on the view. Each first-page request takes a new id from
 * mFirstPageRequestId and later pages reuse it, so responses for a list that has been replaced are
 * dropped. Page 1 clears the view's list before adding rows, and an empty page stops further
 * paging.
 */
package com.beltara.ramayanapoinapp.flashsale;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;
import com.beltara.ramayanapoinapp.entity.RequestVoucher;
import com.beltara.ramayanapoinapp.entity.VoucherType;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class RamaFlashSaleConnection {

    private RamaFlashSaleContract.View mView;
    private RamaApiManager mApiManager;
    /**
     * Starts at 0 and is raised by each page-1 request. For example, a search sends page 1 with id
     * 3 and a load-more sends page 2 with id 3. If a new search then sends page 1 with id 4, the
     * late page-2 answer carrying 3 is dropped.
     */
    private int mFirstPageRequestId;

    public RamaFlashSaleConnection(RamaFlashSaleContract.View view) {
        mView = view;
    }

    void requestFlashSale(final int page, String title) {
        final RequestVoucher flash = new RequestVoucher();
        flash.setPage(page);
        // title is null when the presenter found no usable search text.
        flash.setSearch(title);
        flash.setVoucherType(VoucherType.FLASHDEALS);
        // a first page starts a new list; later pages belong to the list it started
        final int requestId = page == 1 ? ++mFirstPageRequestId : mFirstPageRequestId;

        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.VOUCHERS);
        RamaApiManager.Companion.requestVoucher(flash, new RamaApiManager.ApiResponse() {
            // List requests report through onSuccessList, and this callback does nothing here.
            @Override
            public void onSuccess(@NotNull Object object) {

            }

            @Override
            public void onSuccessList(@NotNull List<?> response) {
                // a page of a list that a newer first page replaced is no longer wanted
                if (requestId != mFirstPageRequestId) {
                    return;
                }
                // Clearing first resets mPage to 1, so setFlashSale leaves it at 2 and this page
                // replaces the old rows instead of being appended.
                if (page == 1) {
                    mView.clearFlashSale();
                }
                // A null or empty list ends paging through setEmptyDeals. Only an empty first page
                // also swaps the list for the empty view, so rows loaded earlier stay when a later
                // page comes back empty.
                if (response != null && response.size() >= 1) {
                    mView.setFlashSale((List<DetailMyVoucher>) response);
                } else {
                    mView.setEmptyDeals();
                    if (page == 1) {
                        mView.showEmptystate();
                    }
                }
                mView.dismissLoadingProgress();
            }

            @Override
            public void onApiError(@NotNull String message) {
                // A failure of a list that a newer first page replaced is no longer wanted either.
                if (requestId != mFirstPageRequestId) {
                    return;
                }
                // The rows already loaded stay, and the next load-more asks for the same page
                // again.
                mView.showError(message);
                mView.dismissLoadingProgress();
            }

            @Override
            public void onLoading() {
                // Shows the inline progress bar, which both success and error later dismiss.
                mView.showLoadingProgress();
            }
        });
    }

    void buyVoucher(final int id) {
        // A purchase uses both indicators, the progress bar here and the dialog from onLoading,
        // and every outcome below dismisses both.
        mView.showLoadingProgress();
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.VOUCHERBUY);
        RamaApiManager.Companion.requestBuyVoucher(id, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object object) {
                mView.showSuccessBuyVoucher(id);
                mView.dismissLoading();
                mView.dismissLoadingProgress();
            }

            @Override
            public void onSuccessList(@NotNull List<?> response) {
                // A list answer to a buy request ends loading without showing the success dialog.
                mView.dismissLoading();
                mView.dismissLoadingProgress();
            }

            @Override
            public void onApiError(@NotNull String message) {
                mView.showError(message);
                mView.dismissLoading();
                mView.dismissLoadingProgress();
            }

            @Override
            public void onLoading() {
                mView.showLoading();
            }
        });
    }
}
