/*
 * Declares the view and presenter interfaces of the deals list screen. The view receives list
 * updates, empty state, buy results, progress and dialogs. The presenter loads, searches and buys.
 */
package com.beltara.ramayanapoinapp.dealspromo.deals;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;

import java.util.List;

class RamaDealsContract {

    interface View extends RamaBaseContract.View {

        void setDeals(List<DetailMyVoucher> data);

        void clearDeals();

        void showEmptystate();

        void setEmptyDeals();

        void showSuccessBuyVoucher(int voucherId);

        void showLoadingProgress();

        void dismissLoadingProgress();

        /**
         * Redeclared from the base view. buyVoucher calls it when a loading report arrives.
         */
        @Override
        void showLoading();

        @Override
        void dismissLoading();

        void showDialogBuy(DetailMyVoucher voucher);

        void showDialogError();

        void showDialogNoEnoughPoint();
    }

    interface Presenter {

        void init(int categoryId);

        void loadCategory(int categoryId, int pageKey);

        /**
         * The argument is the voucher's id, which the buy request sends.
         */
        void requestBuy(int voucherId);

        void validatePoint(DetailMyVoucher voucher);

        /**
         * Takes the same category and page as loadCategory, plus the keyword to search for.
         */
        void searchCategory(int categoryId, int pageKey, String searchKeyword);
    }
}
