/*
 * Declares both sides of the voucher catalog screen. The Presenter holds the calls the fragment
 * makes to load, search and order. The View holds the callbacks the connection uses to show
 * progress, list pages, the empty state, errors and the payment page.
 */
package com.beltara.ramayanapoinapp.myvoucher.vouchercatalog;

import com.beltara.ramayanapoinapp.entity.MyVoucher;

import java.util.List;

class RamaVoucherCatalogContract {
    interface Presenter {
        void init();

        void loadCatalog(int page);

        void searchCatalog(int page, String keyword);

        void orderDana(int voucherId, String androidId);

    }

    interface View {
        void showLoadingProgress();

        void dismissLoadingProgress();

        void showError(String error);

        void setVoucherCatalogList(List<MyVoucher> list);

        void setEmptyVoucher();

        void clearPromoList();

        void showEmptystate();

        void showWebview(String url);
    }
}
