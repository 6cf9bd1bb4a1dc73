/*
 * Forwards the view's list and buy requests to a RamaDealsConnection that shares the same view. An
 * empty or null search string becomes an unfiltered load with a null search. validatePoint
 * compares the stored user points with the voucher's price to choose which dialog to show. init
 * does nothing.
 */
package com.beltara.ramayanapoinapp.dealspromo.deals;

import android.text.TextUtils;

import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;

/**
 * Deals Pomo presenter.
 */

class RamaDealsPresenter implements RamaDealsContract.Presenter {

    private RamaDealsContract.View mView;
    private RamaDealsConnection mConnection;

    public RamaDealsPresenter(RamaDealsContract.View view) {
        mView = view;
        mConnection = new RamaDealsConnection(mView);
    }

    @Override public void init(int categoryId) {
    }

    @Override public void loadCategory(int categoryId, int page) {
        mConnection.getVoucherList(categoryId, page, null);
    }

    @Override public void searchCategory(int categoryId, int page, String search) {
        // TextUtils.isEmpty is true for both null and "", so either one reaches loadCategory.
        if(TextUtils.isEmpty(search)) {
            loadCategory(categoryId, page);
        } else {
            mConnection.getVoucherList(categoryId, page, search);
        }
    }

    @Override public void validatePoint(DetailMyVoucher detailMyVoucher) {
        int userPoint = RamaApplication.Companion.getPreferences().getUser().getPoints(); // get user point here
        // The comparison is strict, so a user with exactly enough points can buy. For example, 500
        // points against a 500-point voucher shows the buy dialog.
        if (userPoint < detailMyVoucher.getPoint()) {
            mView.showDialogNoEnoughPoint();
        } else {
            mView.showDialogBuy(detailMyVoucher);
        }
    }

    @Override public void requestBuy(int voucherId) {
        mConnection.buyVoucher(voucherId);
    }
}
