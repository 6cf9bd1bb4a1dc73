/*
 * Declares what the voucher detail view must render and what its presenter accepts. setActionbar,
 * showError, showLoading and dismissLoading, which the presenter and connection call, come from
 * RamaBaseContract.View.
 */
package com.beltara.ramayanapoinapp.evoucher.detail;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;

class RamaEVoucherDetailsContract {

    interface View extends RamaBaseContract.View {

        void initialize();

        void setDeals(DetailMyVoucher deals);

        void showDialogNoEnoughPoint();

        void showDialogBuy();

        void showLoadingBuy();

        void dismissLoadingBuy();

        void showSuccessBuyVoucher();

        void showDialogError();

        void incrementCartItemCount(int voucherId);
    }

    interface Presenter {

        void init(DetailMyVoucher detailMyVoucher);

        /**
         * The argument is the voucher's point cost, which is compared with the user's balance.
         */
        void validatePoint(int dailyDealsPoint);

        void requestBuy(int voucher_id);

        void requestAddToCart(int voucherId, int qty);

    }

}
