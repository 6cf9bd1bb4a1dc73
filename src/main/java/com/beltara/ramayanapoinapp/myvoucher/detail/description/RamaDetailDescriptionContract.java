/*
 * Pairs an empty view interface with a presenter whose only call is init.
 */
package com.beltara.ramayanapoinapp.myvoucher.detail.description;

class RamaDetailDescriptionContract {

    interface View {

    }

    interface Presenter {
        void init();
    }
}
