/*
 * Forwards catalog and point loads from the activity to a RamaRedeemCatalogConnection built around
 * the same view. init sets the action bar title, then requests page 1 with no search and the
 * user's points.
 */
package com.beltara.ramayanapoinapp.redeemcatalog;

import android.text.TextUtils;

import com.beltara.ramayanapoinapp.R;

class RamaRedeemCatalogPresenter implements RamaRedeemCatalogContract.Presenter {

    private RamaRedeemCatalogContract.View mView;
    private RamaRedeemCatalogConnection mConnection;

    public RamaRedeemCatalogPresenter(RamaRedeemCatalogContract.View mView) {
        this.mView = mView;
        this.mConnection = new RamaRedeemCatalogConnection(mView);
    }

    @Override
    public void init() {
        mView.setActionbar(true, R.string.nav_redeem_catalog);
        loadCatalogs(1, null);
        loadUserPoint();
    }

    @Override
    public void loadCatalogs(int page, String search) {

        // Search terms shorter than three characters are sent as no search: "ab" becomes null,
        // while "abc" passes through.
        if (TextUtils.isEmpty(search) || search.length() < 3) {
            search = null;
        }

        mConnection.requestCatalog(page, search);
    }

    @Override
    public void loadUserPoint() {
        mConnection.requestUserPoint();
    }
}
