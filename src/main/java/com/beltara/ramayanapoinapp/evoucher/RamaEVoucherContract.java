/*
 * Pairs a view that adds nothing to the base view with a presenter that exposes only init.
 */
package com.beltara.ramayanapoinapp.evoucher;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;

class RamaEVoucherContract {

    interface View extends RamaBaseContract.View {

    }

    interface Presenter {

        void init();
    }

}
