/*
 * Declares the MVP pair for the redeem catalog detail screen: the activity implements View, and
 * the presenter implements Presenter and drives the View.
 */
package com.beltara.ramayanapoinapp.redeemcatalog.detail;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;

class RamaRedeemCatalogDetailContract {
    interface View extends RamaBaseContract.View {
        void initialize();
        void setCatalog(DetailMyVoucher eVoucher);

        void showDialogNoEnoughPoint();
        void showDialogBuy();
        void showSuccessBuyVoucher();

        /**
         * Nullable so that a failed point request can be passed as null.
         */
        void setUserPoint(Integer point);

        void showDialogError();
    }

    interface Presenter {
        void init(DetailMyVoucher eVoucher);
        void validatePoint(int point);
        void requestBuy(int voucherId);
    }
}
