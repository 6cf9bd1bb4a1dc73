/*
 * init sets the action bar through the view, and each redeem request is passed straight to a
 * connection built with that same view, so results reach the activity without coming back through
 * this presenter.
 */
package com.beltara.ramayanapoinapp.manualredeem;

import android.content.Context;

import com.beltara.ramayanapoinapp.R;

public class RamaManualRedeemPresenter implements RamaManualRedeemContract.Presenter {

    private RamaManualRedeemContract.View mView;
    private RamaManualRedeemConnection mConnection;

    public RamaManualRedeemPresenter(RamaManualRedeemContract.View mView, Context context) {
        this.mView = mView;
        mConnection = new RamaManualRedeemConnection(this.mView);
    }

    @Override
    public void init() {
        mView.setActionbar(true, R.string.my_voucher);
    }

    @Override
    public void requestManualRedeem(String voucherCode) {
        mConnection.requestManualRedeem(voucherCode);
    }
}
