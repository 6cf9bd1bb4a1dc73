/*
 * Pairs the order history view, which builds its content on initialize, with a presenter started
 * through init.
 */
package com.beltara.ramayanapoinapp.orderhistory;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;

class RamaOrderHistoryContract {

    interface View extends RamaBaseContract.View {
        void initialize();
    }

    interface Presenter {
        void init();
    }
}
