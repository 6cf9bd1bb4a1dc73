/*
 * Sends the voucher-detail and voucher-use API requests and routes each callback to the view.
 * onLoading shows progress. Success and error both dismiss progress, and a list response only
 * dismisses it. A detail success casts the data to DetailMyVoucher, hands it to setDeals, and then
 * calls initialize.
 */
package com.beltara.ramayanapoinapp.myvoucher.detail;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class RamaMyVoucherDetailsConnection {

  private RamaMyVoucherDetailsContract.View mView;
  private RamaApiManager mApiManager;

  public RamaMyVoucherDetailsConnection(RamaMyVoucherDetailsContract.View view) {
    this.mView = view;
  }

  void requestDetail(int voucherId) {
    // A new manager replaces the stored one on every call, while the request itself goes through
    // the companion method.
    mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.MYVOUCHERDETAIL);
    RamaApiManager.Companion.requestVoucherDetail(voucherId, new RamaApiManager.ApiResponse() {
      @Override
      public void onSuccess(@NotNull Object data) {
        // Throws ClassCastException if the success payload is not a DetailMyVoucher.
        DetailMyVoucher voucher = (DetailMyVoucher) data;
        // The voucher is stored with setDeals before initialize runs, and progress is dismissed
        // last.
        mView.setDeals(voucher);
        mView.initialize();
        mView.dismissLoadingProgress();
      }

      @Override
      public void onSuccessList(@NotNull List data) {
        mView.dismissLoadingProgress();
      }

      @Override
      public void onApiError(@NotNull String errorMessage) {
        // Progress is hidden before the error message is shown.
        mView.dismissLoadingProgress();
        mView.showError(errorMessage);
      }

      @Override
      public void onLoading() {
        mView.showLoadingProgress();
      }
    });
  }

  void useVoucher(int voucherId) {
    mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.VOUCHERUSE);
    RamaApiManager.Companion.requestUseVoucher(voucherId, new RamaApiManager.ApiResponse() {
      @Override
      public void onSuccess(@NotNull Object data) {
        // The success dialog receives the literal "success" and not the response data.
        mView.showDialogUsedSuccess("success");
        mView.dismissLoadingProgress();
      }

      @Override
      public void onSuccessList(@NotNull List data) {
        mView.dismissLoadingProgress();
      }

      @Override
      public void onApiError(@NotNull String errorMessage) {
        mView.dismissLoadingProgress();
        mView.showDialogUsedError(errorMessage);
      }

      @Override
      public void onLoading() {
        mView.showLoadingProgress();
      }
    });
  }
}
