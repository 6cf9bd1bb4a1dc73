/*
 * Coordinates the detail screen. init sets up the action bar, header and pager, then fetches the
 * user's points. validatePoint chooses between the not-enough-points dialog and the buy
 * confirmation, and requestBuy passes the purchase to the connection. The connection receives the
 * same View, so its callbacks update the screen directly without going back through this class.
 */
package com.beltara.ramayanapoinapp.redeemcatalog.detail;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;
import com.beltara.ramayanapoinapp.entity.Profile;

class RamaRedeemCatalogDetailPresenter implements RamaRedeemCatalogDetailContract.Presenter {
    private RamaRedeemCatalogDetailContract.View mView;
    private RamaRedeemCatalogDetailConnection mConnection;

    public RamaRedeemCatalogDetailPresenter(RamaRedeemCatalogDetailContract.View view) {
        mView = view;
        mConnection = new RamaRedeemCatalogDetailConnection(mView);
    }

    @Override
    public void init(DetailMyVoucher eVoucher) {
        // The order matters: header and pager are set up before the point request, whose loading
        // dialog then covers a screen that is already filled.
        mView.setActionbar(true, R.string.nav_redeem_catalog);
        // A null voucher leaves the header empty, but the pager is still set up.
        if (eVoucher != null) {
            mView.setCatalog(eVoucher);
        }
        mView.initialize();
        mConnection.requestUserPoint();
    }

    @Override
    public void validatePoint(int point) {
        Profile profile = RamaApplication.Companion.getPreferences().getUser();
        // Uses the points in the locally stored profile, and equal counts are enough: 500 stored
        // against a price of 500 opens the buy dialog, while 499 opens the not-enough dialog.
        if (profile.getPoints() < point) {
            mView.showDialogNoEnoughPoint();
        } else {
            mView.showDialogBuy();
        }
    }

    @Override
    public void requestBuy(int voucherId) {
        mConnection.buyVoucher(voucherId);
    }
}
