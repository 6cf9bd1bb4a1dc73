/*
 * Pairs an empty view interface with a presenter whose only call is init.
 */
package com.beltara.ramayanapoinapp.myvoucher.detail.touse;

class RamaDetailHowUseContract {

    interface View {

    }

    interface Presenter {
        void init();
    }
}
