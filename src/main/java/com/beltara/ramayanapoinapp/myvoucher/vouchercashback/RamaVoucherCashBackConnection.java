/*
 * Asks the API manager for one page of cashback vouchers, optionally filtered by a keyword, and
 * turns the asynchronous reply into calls on the view. A reply for page 1 clears the view's list
 * first. An empty page then marks the list as exhausted, and a non-empty page is handed over to be
 * appended. Other success callbacks are ignored.
 */
package com.beltara.ramayanapoinapp.myvoucher.vouchercashback;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;
import com.beltara.ramayanapoinapp.entity.MyVoucher;
import com.beltara.ramayanapoinapp.entity.VoucherType;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class RamaVoucherCashBackConnection {

    private RamaApiManager mApiManager;
    private RamaVoucherCashBackContract.View mView;

    public RamaVoucherCashBackConnection(RamaVoucherCashBackContract.View mView) {
        this.mView = mView;
    }

    void requestVoucher(final int page, String keyword) {
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.MYVOUCHERS);
        RamaApiManager.Companion.requestMyVoucher(VoucherType.CASHBACK, keyword, page, new RamaApiManager.ApiResponse() {

            @Override
            public void onSuccessList(@NotNull List<?> dataList) {
                // Page 1 resets the view's list and paging before the result is applied, so a
                // reload replaces the list rather than appending to it.
                if (page == 1) mView.clearCashBackList();
                if (dataList == null || dataList.size() < 1) {
                    mView.setEmptyVoucher();
                } else {
                    // An unchecked cast, relying on a MYVOUCHERS request returning MyVoucher
                    // items.
                    mView.setVoucherCashBackList((List<MyVoucher>) dataList);
                }
            }

            @Override
            public void onSuccess(@NotNull Object success) {

            }

            // An error's message goes to the view; loading events are ignored, so the view gets no
            // callback for them.
            @Override
            public void onApiError(@NotNull String errorMessage) {
                mView.showError(errorMessage);
            }

            @Override
            public void onLoading() {

            }
        });
    }
}
