/*
 * Pairs the voucher list screen's view callbacks with the presenter's actions; the view builds on
 * the base contract's view.
 */
package com.beltara.ramayanapoinapp.evoucher.voucher;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;

import java.util.List;

class RamaVoucherContract {
    interface View extends RamaBaseContract.View {
        void clearDeals();

        void setDeals(List<DetailMyVoucher> voucherList);

        void setEmptyDeals();

        void showEmptystate();

        /**
         * The Progress pair drives the list's progress bar; showLoading and dismissLoading come
         * from the base view, and RamaVoucherConnection calls showLoading while a buy is loading.
         */
        void dismissLoadingProgress();

        void showLoadingProgress();

        void showSuccessBuyVoucher(int id);

        @Override
        void showLoading();

        @Override
        void dismissLoading();

        void showDialogNoEnoughPoint();

        void showDialogBuy(DetailMyVoucher detailMyVoucher);

        void showDialogError();
    }

    interface Presenter {
        void init();

        void validatePoint(DetailMyVoucher detailMyVoucher);

        void requestBuy(int id);

        void loadCategory(int page);

        void searchCategory(int page, String name);
    }
}
