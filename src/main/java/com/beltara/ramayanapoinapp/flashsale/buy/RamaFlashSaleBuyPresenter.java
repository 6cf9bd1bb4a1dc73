/*
 * Holds the purchase logic between the activity and RamaFlashSaleBuyConnection. init fills the
 * view and hides unusable payment options, checkBuy chooses the confirmation dialog, and the two
 * request methods forward to the connection. It keeps no state besides the view and the
 * connection.
 */
package com.beltara.ramayanapoinapp.flashsale.buy;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;

class RamaFlashSaleBuyPresenter implements RamaFlashSaleBuyContract.Presenter {

    private RamaFlashSaleBuyContract.View mView;
    private RamaFlashSaleBuyConnection mConnection;

    public RamaFlashSaleBuyPresenter(RamaFlashSaleBuyContract.View view){
        mView = view;
        mConnection = new RamaFlashSaleBuyConnection(mView);
    }

    @Override
    public void init(DetailMyVoucher myVoucher) {
        mView.setActionbar(true, R.string.payment_page);
        if (myVoucher != null) {
            mView.setMyVoucher(myVoucher);
            // An option is hidden when its cost is below 1; for example, a price of 0 hides the
            // money row. A null voucher hides both rows.
            if(myVoucher.getPrice()<1){
                mView.hidePaymentDana();
            }
            if(myVoucher.getPoint()<1){
                mView.hidePaymentPoint();
            }
        }else{
            mView.hidePaymentDana();
            mView.hidePaymentPoint();
        }
    }

    @Override
    public void checkBuy(RamaFlashSaleBuyContract.State state, int pointNeeded) {
        // A voucher that costs neither points nor money leaves no option chosen: nothing to buy.
        if (state == null) return;
        switch (state){
            // Money skips any balance check and goes straight to the money confirmation.
            case FUND:
                mView.showDialogBuyDana();
                break;
            case POINT:
                // Compares the stored user's getPoints() with the points price: 300 against a
                // 500-point voucher opens the not-enough dialog, while exactly 500 proceeds.
                if(RamaApplication.Companion.getPreferences().getUser().getPoints()<pointNeeded){
                    mView.showDialogNoEnoughPoint();
                }else{
                    mView.showDialogBuy();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void requestBuy(int voucherId) {
        mConnection.buyVoucher(voucherId);
    }

    @Override
    public void requestBuyDana(int voucherId,String androidId) {
        mConnection.buyByDana(voucherId,androidId);
    }
}
