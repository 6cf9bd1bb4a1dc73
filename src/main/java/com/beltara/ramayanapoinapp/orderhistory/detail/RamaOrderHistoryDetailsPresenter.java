/*
 * Presenter for the order detail screen. It sets the action bar title, then hands voucher ids to a
 * connection that shares the same view. Detail loading and voucher use both go straight through to
 * that connection.
 */
package com.beltara.ramayanapoinapp.orderhistory.detail;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;

class RamaOrderHistoryDetailsPresenter implements RamaOrderHistoryDetailsContract.Presenter {

    private RamaOrderHistoryDetailsContract.View mView;
    private RamaOrderHistoryDetailsConnection mConnection;

    public RamaOrderHistoryDetailsPresenter(RamaOrderHistoryDetailsContract.View view){
        mView = view;
        // The connection reports to the same view, so results bypass the presenter entirely.
        mConnection = new RamaOrderHistoryDetailsConnection(mView);
    }

    @Override
    public void init(DetailMyVoucher myVoucher, int id) {
        // The title is set before the request starts, so it shows while the details load.
        mView.setActionbar(true, R.string.order_history);
        mConnection.requestDetail(id);
    }

    @Override
    public void requestUse(int id) {
        mConnection.useVoucher(id);
    }

}
