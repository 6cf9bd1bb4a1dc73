/*
 * Drives the detail screen: init fills the view once, and the request methods forward to a
 * RamaFlashSaleDetailsConnection bound to the same view. The connection, not the presenter,
 * reports the results back.
 */
package com.beltara.ramayanapoinapp.flashsale.detail;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;

class RamaFlashSaleDetailsPresenter implements RamaFlashSaleDetailsContract.Presenter {

    private RamaFlashSaleDetailsContract.View mView;
    private RamaFlashSaleDetailsConnection mConnection;

    public RamaFlashSaleDetailsPresenter(RamaFlashSaleDetailsContract.View view) {
        this.mView = view;
        mConnection = new RamaFlashSaleDetailsConnection(mView);
    }

    @Override
    public void init(DetailMyVoucher detail) {
        mView.setActionbar(true, R.string.flas_sales);

        // A null voucher skips setDeals, but the pager is still set up and the progress bar still
        // dismissed.
        if (detail != null) {
            mView.setDeals(detail);
        }
        mView.initialize();
        mView.dismissLoadingProgress();
    }

    @Override
    public void validatePoint(int voucherPoint) {
        // Compares the stored user's points with the cost, and only strictly fewer points fails.
        // So 100 points against a 100 point voucher shows the buy dialog, and 99 shows the
        // not-enough dialog.
        if (RamaApplication.Companion.getPreferences().getUser().getPoints() < voucherPoint) {
            mView.showDialogNoEnoughPoint();
        } else {
            mView.showDialogBuy();
        }
    }

    @Override
    public void requestBuy(int id) {
        mConnection.buyVoucher(id);
    }

    @Override
    public void requestAddToCart(int id, int amount) {
        mConnection.addToCartVoucher(id, amount);
    }
}
