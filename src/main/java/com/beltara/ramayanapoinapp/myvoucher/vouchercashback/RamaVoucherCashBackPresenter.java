/*
 * Passes cashback load and search requests from the view to a connection built with the same view.
 * Results skip the presenter and go straight back to the view.
 */
package com.beltara.ramayanapoinapp.myvoucher.vouchercashback;

import android.text.TextUtils;

class RamaVoucherCashBackPresenter implements RamaVoucherCashBackContract.Presenter {

    private RamaVoucherCashBackContract.View mView;
    private RamaVoucherCashBackConnection mConnection;

    public RamaVoucherCashBackPresenter(RamaVoucherCashBackContract.View mView) {
        this.mView = mView;
        mConnection = new RamaVoucherCashBackConnection(this.mView);

    }

    @Override
    public void loadCashBack(int page) {
        mConnection.requestVoucher(page, null);
    }

    @Override
    public void searchCashBack(int page, String keyword) {
        // Keywords of 3 or more characters are sent; "ab" is dropped without a request, so the
        // list keeps its current contents.
        if (!TextUtils.isEmpty(keyword) && keyword.length() > 2) mConnection.requestVoucher(page, keyword);
    }

    @Override
    public void init() {

    }
}
