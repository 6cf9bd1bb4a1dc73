/*
 * Contract for voucher details: the view shows progress, takes the loaded voucher, and shows
 * use-result dialogs, and the presenter starts loading and requests use.
 */
package com.beltara.ramayanapoinapp.myvoucher.detail;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;

class RamaMyVoucherDetailsContract {

  interface View extends RamaBaseContract.View {

    void showLoadingProgress();

    void dismissLoadingProgress();

    void setDeals(DetailMyVoucher voucher);

    void initialize();

    void showDialogUsedSuccess(Object object);

    void showDialogUsedError(String errorMessage);
  }

  interface Presenter {

    void init(DetailMyVoucher voucher, int dealsId);

    void requestUse(int id);
  }
}
