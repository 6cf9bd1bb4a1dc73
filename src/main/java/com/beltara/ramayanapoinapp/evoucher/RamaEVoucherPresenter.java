/*
 * Presenter for the e-voucher screen; init only sets the action bar on the held view, using the
 * evoucher_only title string.
 */
package com.beltara.ramayanapoinapp.evoucher;

import com.beltara.ramayanapoinapp.R;

class RamaEVoucherPresenter implements RamaEVoucherContract.Presenter {

    private RamaEVoucherContract.View mView;

    public RamaEVoucherPresenter(RamaEVoucherContract.View view) {
        mView = view;
    }

    @Override
    public void init() {
        mView.setActionbar(true, R.string.evoucher_only);
    }

}
