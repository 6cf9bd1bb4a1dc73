/*
 * Turns voucher-screen actions into calls on a RamaVoucherConnection that shares the same view.
 * Load and search requests become voucher-list requests, and a purchase is checked against the
 * stored user's points before a dialog is shown.
 */
package com.beltara.ramayanapoinapp.evoucher.voucher;

import android.text.TextUtils;

import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;

class RamaVoucherPresenter implements RamaVoucherContract.Presenter {
    private RamaVoucherContract.View mView;
    private RamaVoucherConnection mConnection;

    public RamaVoucherPresenter(RamaVoucherContract.View mView) {
        this.mView = mView;
        mConnection = new RamaVoucherConnection(mView);
    }

    @Override
    public void init() {

    }

    @Override
    public void loadCategory(int menuId) {
        mConnection.getVoucherList(menuId, null);
    }


    @Override
    public void searchCategory(int menuId, String query) {
        // TextUtils.isEmpty treats null and an empty query alike, so clearing the search reloads
        // the category with a null query.
        if (TextUtils.isEmpty(query)) {
            loadCategory(menuId);
        } else {
            mConnection.getVoucherList(menuId, query);
        }
    }

    @Override
    public void validatePoint(DetailMyVoucher detail) {
        // The check is strictly less, so with 100 points a voucher costing 100 opens the buy
        // dialog and one costing 101 opens the not-enough-points dialog.
        if (RamaApplication.Companion.getPreferences().getUser().getPoints() < detail.getPoint()) {
            mView.showDialogNoEnoughPoint();
        } else {
            mView.showDialogBuy(detail);
        }
    }

    @Override
    public void requestBuy(int id) {
        mConnection.buyVoucher(id);
    }
}
