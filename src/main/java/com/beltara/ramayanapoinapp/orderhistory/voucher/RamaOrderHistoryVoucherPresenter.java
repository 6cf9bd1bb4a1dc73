/*
 * Passes the view's load and search requests to a connection object that is built with the same
 * view. Loads send no name. Searches are forwarded only when the text is longer than two
 * characters.
 */
package com.beltara.ramayanapoinapp.orderhistory.voucher;

import android.text.TextUtils;

class RamaOrderHistoryVoucherPresenter implements RamaOrderHistoryVoucherContract.Presenter {

    private RamaOrderHistoryVoucherContract.View mView;
    private RamaOrderHistoryVoucherConnection mConnection;

    public RamaOrderHistoryVoucherPresenter(RamaOrderHistoryVoucherContract.View view) {
        mView = view;

        mConnection = new RamaOrderHistoryVoucherConnection(mView);
    }

    @Override
    public void loadVoucher(int page) {
        // A null name requests the plain paged list with no search term.
        mConnection.requestVoucher(page, null);
    }

    @Override
    public void searchVoucher(int page, final String name) {
        // Text of two characters or fewer sends no request.
        if (!TextUtils.isEmpty(name) && name.length() > 2) {
            mConnection.requestVoucher(page, name);
        }
    }

    @Override
    public void init() {

    }
}
