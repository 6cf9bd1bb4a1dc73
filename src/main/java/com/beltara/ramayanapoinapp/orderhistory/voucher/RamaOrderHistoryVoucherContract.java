/*
 * Declares what the order history list view must support, namely rows, loading, empty and error
 * states. It also declares the presenter calls that load the list or search it by page.
 */
package com.beltara.ramayanapoinapp.orderhistory.voucher;

import com.beltara.ramayanapoinapp.entity.MyVoucher;

import java.util.List;

class RamaOrderHistoryVoucherContract {
    interface View {
        void setVoucherVoucherList(List<MyVoucher> myVoucherList);
        void clearVoucherList();
        void showLoadingProgress();
        void dismissLoadingProgress();
        void showEmptystate();
        void setEmptyVoucher();
        void showError(String message);
    }

    interface Presenter {
        void init();
        /**
         * The presenter interface takes toSkip here but mPage in searchVoucher, while the
         * connection keys its clearing on page 1.
         */
        void loadVoucher(int toSkip);
        void searchVoucher(int mPage, String search);
    }
}
