/*
 * Pairs the presenter's requests with the view callbacks that the presenter and connection drive.
 * The list fills through clearFlashSale, setFlashSale and setEmptyDeals, and the buy flow runs
 * through the dialog and success methods.
 */
package com.beltara.ramayanapoinapp.flashsale;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;

import java.util.List;

class RamaFlashSaleContract {

    interface Presenter {
        void init();

        void loadFlashSales(int page);

        void searchFlashSales(int page, String title);

        void validatePoint(DetailMyVoucher data);

        void requestBuy(int id);
    }

    interface View extends RamaBaseContract.View {
        void clearFlashSale();

        void setFlashSale(List<DetailMyVoucher> flashSale);

        void setEmptyDeals();

        void showDialogNoEnoughPoint();

        void showDialogBuy(DetailMyVoucher data);

        void showDialogError();

        void showEmptystate();

        void showLoadingProgress();

        void dismissLoadingProgress();

        void showSuccessBuyVoucher(int id);
    }
}
