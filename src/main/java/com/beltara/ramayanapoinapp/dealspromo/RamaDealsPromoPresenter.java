/*
 * A presenter that builds its own connection around the view. On init it sets the action bar
 * title, lets the view initialize, and then requests the categories.
 */
package com.beltara.ramayanapoinapp.dealspromo;

import com.beltara.ramayanapoinapp.R;

class RamaDealsPromoPresenter implements RamaDealsPromoContract.Presenter {

    private RamaDealsPromoContract.View mView;
    private RamaDealsPromoConnection mConnection;

    public RamaDealsPromoPresenter(RamaDealsPromoContract.View view) {
        this.mView = view;
        this.mConnection = new RamaDealsPromoConnection(mView);
    }

    @Override
    public void init() {
        mView.setActionbar(true, R.string.evoucher);
        mView.initialize();
        mConnection.requestVoucherCategories();
    }
}
