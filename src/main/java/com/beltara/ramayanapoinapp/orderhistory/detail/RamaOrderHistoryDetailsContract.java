/*
 * Declares the view and presenter interfaces for the order detail screen. The view gets loading
 * state, voucher data and dialog results, and the presenter starts loading and requests that a
 * voucher be used.
 */
package com.beltara.ramayanapoinapp.orderhistory.detail;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;

class RamaOrderHistoryDetailsContract {
    interface View extends RamaBaseContract.View {
        void setDeals(DetailMyVoucher myVoucher);
        void showLoadingProgress();
        void dismissLoadingProgress();
        /**
         * Takes an Object; the connection passes the string "success".
         */
        void showDialogUsedSuccess(Object object);
        void showDialogUsedError(String errorMessage);
        void initialize();
    }

    interface Presenter {
        void init(DetailMyVoucher myVoucher, int id);
        void requestUse(int id);
    }
}
