/*
 * Forwards voucher list, search and payment requests from its view to a connection that it builds
 * with that same view. The presenter itself never calls the view, and init does nothing. Loading
 * passes a null title, while searching passes the typed title only when it is longer than two
 * characters.
 */
package com.beltara.ramayanapoinapp.myvoucher.vouchervoucher;

import android.text.TextUtils;

class RamaVoucherVoucherPresenter implements RamaVoucherVoucherContract.Presenter {

    private RamaVoucherVoucherContract.View mView;
    private RamaVoucherVoucherConnection mConnection;

    public RamaVoucherVoucherPresenter(RamaVoucherVoucherContract.View mView) {
        this.mView = mView;
        mConnection = new RamaVoucherVoucherConnection(this.mView);
    }

    @Override
    public void init() {

    }

    @Override
    public void loadVoucher(int page) {
        mConnection.requestVoucher(page, null);
    }

    @Override
    public void searchVoucher(int page, String title) {
        // Text of two characters or fewer sends no request.
        if (!TextUtils.isEmpty(title) && title.length() > 2) {
            mConnection.requestVoucher(page, title);
        }
    }

    @Override
    public void orderDana(int id, String phone) {
        mConnection.buyByDana(id, phone);
    }
}
