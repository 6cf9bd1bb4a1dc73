/*
 * Passes fragment requests to a RamaVoucherCatalogConnection built around the same View. Plain
 * loads send a null key, and a search is sent only when its keyword has at least three characters.
 */
package com.beltara.ramayanapoinapp.myvoucher.vouchercatalog;

import android.text.TextUtils;

class RamaVoucherCatalogPresenter implements RamaVoucherCatalogContract.Presenter {

    private RamaVoucherCatalogContract.View mView;
    private RamaVoucherCatalogConnection mConnection;

    public RamaVoucherCatalogPresenter(RamaVoucherCatalogContract.View view) {
        mView = view;
        mConnection = new RamaVoucherCatalogConnection(mView);
    }

    @Override
    public void init() {
    }

    @Override
    public void loadCatalog(int page) {
        mConnection.requestVoucher(page, null);
    }

    @Override
    public void searchCatalog(int page, String keyword) {
        // For example, "ab" is dropped without a request, while "abc" requests the given page with
        // that keyword; null and empty keywords are dropped too.
        if (!TextUtils.isEmpty(keyword) && keyword.length() > 2) {
            mConnection.requestVoucher(page, keyword);
        }
    }

    @Override
    public void orderDana(int voucherId, String androidId) {
        mConnection.buyByDana(voucherId, androidId);
    }
}
