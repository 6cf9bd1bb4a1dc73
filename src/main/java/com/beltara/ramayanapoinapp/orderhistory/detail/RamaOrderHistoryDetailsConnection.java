/*
 * Carries out the order detail screen's two network calls, loading one voucher's details and using
 * a voucher, through RamaApiManager. Each call builds a new manager for its request type and
 * stores it in mApiManager, replacing any earlier one. The callbacks turn the results into view
 * calls: showing and hiding progress, passing the loaded voucher, and showing errors or the use
 * result.
 */
package com.beltara.ramayanapoinapp.orderhistory.detail;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class RamaOrderHistoryDetailsConnection {

    /**
     * The same view instance the presenter holds; every callback reports only to it.
     */
    private RamaOrderHistoryDetailsContract.View mView;
    private RamaApiManager mApiManager;

    public RamaOrderHistoryDetailsConnection(RamaOrderHistoryDetailsContract.View view) {
        mView = view;
    }

    /**
     * On success the view gets the voucher through setDeals, then initialize, and only then is
     * progress hidden. Progress is shown only when the manager calls onLoading.
     */
    void requestDetail(int id) {
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.MYVOUCHERDETAIL);
        mApiManager.requestVoucherDetail(id, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object object) {
                mView.setDeals( (DetailMyVoucher) object);
                mView.initialize();
                mView.dismissLoadingProgress();
            }

            @Override
            public void onSuccessList(@NotNull List<?> objects) {
                // A list result is not expected for this request, so it only hides progress and
                // leaves the screen unchanged.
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

    /**
     * On success the view receives the literal string "success" rather than the response object.
     * Errors go to a dialog through showDialogUsedError, not to showError.
     */
    void useVoucher(int id){
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.VOUCHERUSE);
        mApiManager.requestUseVoucher(id, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object object) {
                mView.showDialogUsedSuccess("success");
                mView.dismissLoadingProgress();
            }

            @Override
            public void onSuccessList(@NotNull List<?> objects) {
                mView.dismissLoadingProgress();
            }

            @Override
            public void onApiError(@NotNull String message) {
                mView.dismissLoadingProgress();
                mView.showDialogUsedError(message);
            }

            @Override
            public void onLoading() {
                mView.showLoadingProgress();
            }
        });
    }
}
