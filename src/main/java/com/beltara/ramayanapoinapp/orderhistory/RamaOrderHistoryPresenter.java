/*
 * On init, sets the action bar with the order history title, then asks the view to build its
 * content, in that order; it keeps no other state.
 */
package com.beltara.ramayanapoinapp.orderhistory;

import com.beltara.ramayanapoinapp.R;

class RamaOrderHistoryPresenter implements RamaOrderHistoryContract.Presenter {

    private RamaOrderHistoryContract.View mView;

    public RamaOrderHistoryPresenter(RamaOrderHistoryContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void init() {
        mView.setActionbar(true, R.string.order_history);
        mView.initialize();
    }

}
