/*
 * Pairs an empty view interface with a presenter exposing only init, for the how-to-use screen.
 */
package com.beltara.ramayanapoinapp.flashsale.detail.touse;

class RamaDetailHowUseContract {

    interface View {

    }

    interface Presenter {

        void init();
    }
}
