/*
 * On init, sets up the action bar with the FAQ title, then starts the FAQ request, whose result
 * reaches the view through the connection.
 */
package com.beltara.ramayanapoinapp.faq;

import com.beltara.ramayanapoinapp.R;

class RamaFaqPresenter implements RamaFaqContract.Presenter {

    private RamaFaqContract.View mView;
    private RamaFaqConnection mConnection;

    public RamaFaqPresenter(RamaFaqContract.View mView) {
        this.mView = mView;
        mConnection = new RamaFaqConnection(this.mView);
    }

    @Override
    public void init() {
        mView.setActionbar(true, R.string.faq);
        mConnection.getFaq(0);
    }
}
