/*
 * Defines the two sides of the flash-sale detail screen: View is what the activity shows,
 * Presenter is what it asks for. setActionbar and showError, which the presenter and connection
 * call, come from RamaBaseContract.View.
 */
package com.beltara.ramayanapoinapp.flashsale.detail;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;

class RamaFlashSaleDetailsContract {

    interface View extends RamaBaseContract.View {

        void initialize();

        void setDeals(DetailMyVoucher detail);

        void showLoadingProgress();

        void dismissLoadingProgress();

        void showDialogError();

        void showDialogBuy();

        void showSuccessBuyVoucher();

        void showDialogNoEnoughPoint();

        /**
         * Counts the voucher with this id in the stored cart item total.
         */
        void incrementCartItemCount(int voucherId);
    }

    interface Presenter {

        void init(DetailMyVoucher detail);

        /**
         * Takes a voucher's point cost and picks between the buy dialog and the not-enough-points
         * dialog.
         */
        void validatePoint(int point);

        void requestBuy(int voucherId);

        void requestAddToCart(int voucherId, int voucherAmount);
    }

}
