/*
 * Links the flash-sale screen to the connection. It sets the action bar, starts page 1, filters
 * the search text and uses the stored user points to decide whether a voucher can be bought.
 */
package com.beltara.ramayanapoinapp.flashsale;

import android.text.TextUtils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;

class RamaFlashSalePresenter implements RamaFlashSaleContract.Presenter {

    private RamaFlashSaleContract.View mView;
    private RamaFlashSaleConnection mConnection;

    public RamaFlashSalePresenter(RamaFlashSaleContract.View view) {
        mView = view;
        mConnection = new RamaFlashSaleConnection(mView);
    }

    @Override
    public void init() {
        mView.setActionbar(true, R.string.flas_sales);

        loadFlashSales(1);
    }

    @Override
    public void loadFlashSales(int page) {
        mConnection.requestFlashSale(page, null);
    }

    @Override
    public void searchFlashSales(int page, String title) {
        // Empty text or text shorter than 3 characters is sent as null, so typing "ab" requests
        // the same list as a plain load.
        if (TextUtils.isEmpty(title) || title.length() < 3) {
            title = null;
        }
        mConnection.requestFlashSale(page, title);
    }

    @Override
    public void validatePoint(DetailMyVoucher flashSale) {
        // Only strictly fewer points than the voucher costs blocks the purchase, so 100 points
        // against a 100-point voucher goes to the buy screen.
        if (RamaApplication.Companion.getPreferences().getUser().getPoints().intValue() < flashSale.getPoint().intValue()) {
            mView.showDialogNoEnoughPoint();
        } else {
            mView.showDialogBuy(flashSale);
        }
    }

    @Override
    public void requestBuy(int id) {
        mConnection.buyVoucher(id);
    }
}
