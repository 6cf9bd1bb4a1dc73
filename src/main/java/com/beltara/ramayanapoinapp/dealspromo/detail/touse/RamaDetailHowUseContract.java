/*
 * Pairs an empty view interface with a presenter interface that declares only init.
 */
package com.beltara.ramayanapoinapp.dealspromo.detail.touse;

class RamaDetailHowUseContract {

    interface View {
    }

    interface Presenter {
        void init();
    }
}
