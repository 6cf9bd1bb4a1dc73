/*
 * Sits between the detail activity and the connection. init sets up the action bar, the header and
 * the pager. requestBuy and requestAddToCart pass straight to the connection. validatePoint
 * chooses between two dialogs by comparing the user's stored points with a cost.
 */
package com.beltara.ramayanapoinapp.dealspromo.detail;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;

class RamaDealsDetailsPresenter implements RamaDealsDetailsContract.Presenter {

    private RamaDealsDetailsContract.View mView;
    private RamaDealsDetailsConnection mConnection;

    public RamaDealsDetailsPresenter(RamaDealsDetailsContract.View view) {
        this.mView = view;
        // The connection gets the same view, so network results go directly to the activity and do
        // not pass back through this presenter.
        mConnection = new RamaDealsDetailsConnection(mView);
    }

    @Override
    public void init(DetailMyVoucher deals) {
        mView.setActionbar(true, R.string.evoucher);
        // A null voucher skips the header, but initialize still runs, so the pager is always set
        // up.
        if (deals != null) {
            mView.setDeals(deals);
        }
        mView.initialize();
    }

    @Override
    public void validatePoint(int point) {
        // Strictly less means not enough points. For example, 100 points against a cost of 150
        // shows the warning, while exactly 150 opens the buy dialog.
        if (RamaApplication.Companion.getPreferences().getUser().getPoints() < point) {
            mView.showDialogNoEnoughPoint();
        } else {
            mView.showDialogBuy();
        }
    }

    @Override
    public void requestBuy(int voucherId) {
        mConnection.buyVoucher(voucherId);
    }

    @Override
    public void requestAddToCart(int voucherId, int qty) {
        mConnection.addToCartVoucher(voucherId, qty);
    }
}
