/*
 * Groups the pieces of the purchase screen: the View that the activity implements, the Presenter
 * that it drives, and State, the payment option the user has chosen.
 */
package com.beltara.ramayanapoinapp.flashsale.buy;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;

class RamaFlashSaleBuyContract {

    /**
     * Extends the base view, whose showError, showLoading and setActionbar the presenter and
     * connection also call.
     */
    interface View extends RamaBaseContract.View {

        void showDialogError();

        void showLoadingProgress();

        void dismissLoadingProgress();

        void showDialogNoEnoughPoint();

        void showDialogBuy();

        void showSuccessBuyVoucher();

        void showWebview(String url);

        void setMyVoucher(DetailMyVoucher myVoucher);

        void hidePaymentDana();

        void hidePaymentPoint();

        void showDialogBuyDana();
    }

    interface Presenter{
        void init(DetailMyVoucher myVoucher);
        void checkBuy(State state, int pointNeeded);
        void requestBuy(int voucherId);
        void requestBuyDana(int voucherId, String androidId);
    }

    /**
     * FUND means paying money and POINT means paying with points; checkBuy receives null when
     * neither is chosen.
     */
    enum State{
        FUND,POINT
    }

}
