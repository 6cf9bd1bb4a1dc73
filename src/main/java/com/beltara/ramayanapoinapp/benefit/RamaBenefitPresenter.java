/*
 * Drives the benefit screen: sets its action bar, then asks the connection for the benefit list.
 */
package com.beltara.ramayanapoinapp.benefit;

import com.beltara.ramayanapoinapp.R;

public class RamaBenefitPresenter implements RamaBenefitContract.Presenter {

    private RamaBenefitContract.View mView;
    private RamaBenefitConnection mConnection;

    public RamaBenefitPresenter(RamaBenefitContract.View mView) {
        this.mView = mView;
        this.mConnection = new RamaBenefitConnection(this.mView);
    }

    @Override
    public void init() {
        // The flag and the benefit title go to the shared action-bar setup before loading starts.
        mView.setActionbar(true, R.string.benefit);
        loadBenefit();
    }

    @Override
    public void loadBenefit() {
        mConnection.requestBenefit();
    }
}
