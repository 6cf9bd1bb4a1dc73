/*
 * Pairs the manual redeem presenter's two calls with the view's two result dialogs, and the view
 * also takes the base view contract.
 */
package com.beltara.ramayanapoinapp.manualredeem;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;

public class RamaManualRedeemContract {

    interface Presenter {
        void init();

        void requestManualRedeem(String voucherCode);
    }

    interface View extends RamaBaseContract.View {

        void showDialogManualRedeemSuccess(Object o);

        void showDialogManualRedeemError(String reason);

    }
}
