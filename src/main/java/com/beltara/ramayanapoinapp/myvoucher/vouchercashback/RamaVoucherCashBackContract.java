/*
 * Links the cashback screen and its presenter: the view takes pages, empty results, resets and
 * errors; the presenter loads or searches by page.
 */
package com.beltara.ramayanapoinapp.myvoucher.vouchercashback;

import com.beltara.ramayanapoinapp.entity.MyVoucher;

import java.util.List;

class RamaVoucherCashBackContract {

    interface View {
        void setVoucherCashBackList(List<MyVoucher> mVouchers);
        void setEmptyVoucher();
        void clearCashBackList();
        void showError(String message);
    }

    interface Presenter {
        void init();
        void loadCashBack(int page);
        void searchCashBack(int page, String keyword);
    }
}
