/*
 * Defines the contract between the voucher detail screen and its presenter. The View adds dialog,
 * spinner and content methods to the base view. The Presenter accepts the voucher and the buy and
 * cart requests.
 */
package com.beltara.ramayanapoinapp.dealspromo.detail;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;

class RamaDealsDetailsContract {

    /**
     * The activity implements this; the connection also calls it directly from network callbacks.
     */
    interface View extends RamaBaseContract.View {

        void incrementCartItemCount(int voucherId);

        void showDialogNoEnoughPoint();
        void showDialogBuy();
        void showSuccessBuyVoucher();

        void showLoadingBuy();
        void dismissLoadingBuy();
        void initialize();
        void setDeals(DetailMyVoucher deals);
        void showDialogError();

    }

    /**
     * Implemented by RamaDealsDetailsPresenter.
     */
    interface Presenter {
        void init(DetailMyVoucher deals);
        void validatePoint(int point);
        void requestBuy(int voucherId);
        void requestAddToCart(int voucherId, int qty);
    }
}
