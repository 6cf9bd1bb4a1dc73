/*
 * Fetches the user's vouchers page by page and places payment orders, passing every outcome to the
 * view contract. requestVoucher creates a RamaApiManager for the MYVOUCHERS request and stores it
 * in mApiManager. buyByDana reuses that stored manager, so a voucher request must be made before
 * an order. A page-1 response resets the view's list before new items are added.
 */
package com.beltara.ramayanapoinapp.myvoucher.vouchervoucher;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;
import com.beltara.ramayanapoinapp.entity.MyVoucher;
import com.beltara.ramayanapoinapp.entity.VoucherType;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class RamaVoucherVoucherConnection {

    private RamaApiManager mApiManager;
    private RamaVoucherVoucherContract.View mView;

    public RamaVoucherVoucherConnection(RamaVoucherVoucherContract.View view) {
        mView = view;
    }

    void requestVoucher(int page, String filter) {
        mView.showLoadingProgress();
        // Each request replaces the manager kept in mApiManager with a new one.
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.MYVOUCHERS);
        mApiManager.requestMyVoucher(VoucherType.VOUCHER, filter, page, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object response) {
                mView.dismissLoadingProgress();
            }

            @Override
            public void onSuccessList(@NotNull List<?> response) {
                // Page 1 is a fresh load, so the view clears its list, page counter and empty flag
                // before results arrive.
                if (page == 1) {
                    mView.clearVoucherList();
                }
                // An empty page marks the end of data so the view stops paging. Only an empty
                // first page shows the empty state; an empty page 3 keeps the items already shown.
                if ((response == null) || (response.size() < 1)) {
                    mView.setEmptyVoucher();
                    if (page == 1) {
                        mView.showEmptystate();
                    }
                } else {
                    // Unchecked cast: for this request the list elements are taken to be
                    // MyVoucher.
                    mView.setVoucherVoucherList((List<MyVoucher>) response);
                    mView.dismissLoadingProgress();
                }

                mView.dismissLoadingProgress();
            }

            @Override
            public void onApiError(@NotNull String errorMessage) {
                mView.dismissLoadingProgress();
                mView.showError(errorMessage);
            }

            @Override
            public void onLoading() {
                mView.showLoadingProgress();
            }
        });
    }

    void buyByDana(int id, String android_id) {
        // On success the response is cast to String and opened as the payment page URL.
        mApiManager.orderDana(id, android_id, new RamaApiManager.ApiResponse() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(@NotNull Object response) {
                mView.showWebview((String) response);
            }

            @Override
            public void onSuccessList(@NotNull List<?> response) {
            }

            @Override
            public void onApiError(@NotNull String errorMessage) {
                mView.showError(errorMessage);
            }
        });
    }
}
