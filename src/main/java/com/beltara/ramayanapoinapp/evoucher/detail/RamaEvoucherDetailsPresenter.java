/*
 * Drives the voucher detail view. init fills the view and builds the tabs, validatePoint chooses
 * between the buy dialog and the not-enough-points dialog, and both requests pass straight to a
 * RamaEVoucherDetailsConnection that shares the same view.
 */
package com.beltara.ramayanapoinapp.evoucher.detail;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;

class RamaEvoucherDetailsPresenter implements RamaEVoucherDetailsContract.Presenter {

    private RamaEVoucherDetailsContract.View mView;
    private RamaEVoucherDetailsConnection mConnection;

    public RamaEvoucherDetailsPresenter(RamaEVoucherDetailsContract.View view) {
        mView = view;
        mConnection = new RamaEVoucherDetailsConnection(mView);
    }

    @Override
    public void init(DetailMyVoucher detailMyVoucher) {
        mView.setActionbar(true, R.string.evoucher);
        // A null voucher skips setDeals, but initialize still runs.
        if (detailMyVoucher != null) {
            mView.setDeals(detailMyVoucher);
        }
        mView.initialize();
    }

    @Override
    public void validatePoint(int dailyDealsPoint) {
        // Only a balance strictly below the cost counts as too few points: with 100 points, a cost
        // of 100 opens the buy dialog and a cost of 101 opens the not-enough-points dialog.
        if (RamaApplication.Companion.getPreferences().getUser().getPoints() < dailyDealsPoint){
            mView.showDialogNoEnoughPoint();
        }else{
            mView.showDialogBuy();
        }
    }

    @Override
    public void requestBuy(int voucher_id) {
        mConnection.buyVoucher(voucher_id);
    }

    @Override
    public void requestAddToCart(int voucherId, int qty) {
        mConnection.addToCartVoucher(voucherId, qty);
    }
}
