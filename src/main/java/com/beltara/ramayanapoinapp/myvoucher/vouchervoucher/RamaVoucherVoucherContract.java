/*
 * Declares the calls between the voucher list screen and its presenter. The View receives list,
 * empty-state, loading, error and payment-page updates. The Presenter exposes loading, paging,
 * searching and ordering.
 */
package com.beltara.ramayanapoinapp.myvoucher.vouchervoucher;

import com.beltara.ramayanapoinapp.entity.MyVoucher;

import java.util.List;

class RamaVoucherVoucherContract {

    interface View {
        void dismissLoadingProgress();

        void setVoucherVoucherList(List<MyVoucher> vouchers);
        void clearVoucherList();
        void setEmptyVoucher();
        void showEmptystate();

        void showWebview(String url);
        void showError(String message);
        void showLoadingProgress();
    }

    interface Presenter {
        void init();
        void loadVoucher(int page);
        void orderDana(int id, String android_id);
        void searchVoucher(int page, String filter);
    }
}
