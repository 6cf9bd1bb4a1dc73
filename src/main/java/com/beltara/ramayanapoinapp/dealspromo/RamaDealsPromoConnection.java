/*
 * Fetches the voucher category list and hands it to the view. It shows the progress bar, issues
 * the request, and on a list result passes the categories to setCategories. Each of the four
 * callbacks dismisses the progress bar, so it is hidden after success, failure or a loading
 * report.
 */
package com.beltara.ramayanapoinapp.dealspromo;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;
import com.beltara.ramayanapoinapp.entity.VoucherCategories;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class RamaDealsPromoConnection {

    private RamaApiManager mApiManager;
    private RamaDealsPromoContract.View mView;

    public RamaDealsPromoConnection(RamaDealsPromoContract.View mView) {
        this.mView = mView;
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.VOUCHERCATEGORIES);
    }

    void requestVoucherCategories() {
        mView.showLoadingProgress();

        RamaApiManager.Companion.requestVoucherCategories(new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object dataResponse) {
                mView.dismissLoadingProgress();
            }

            @Override
            public void onSuccessList(@NotNull List<?> dataResponse) {
                // This cast is unchecked; the response list is treated as VoucherCategories items.
                mView.setCategories((List<VoucherCategories>) dataResponse);
                mView.dismissLoadingProgress();
            }

            @Override
            public void onApiError(@NotNull String message) {
                mView.dismissLoadingProgress();
            }

            @Override
            public void onLoading() {
                mView.dismissLoadingProgress();
            }
        });
    }
}
