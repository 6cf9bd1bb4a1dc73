/*
 * Declares an empty view and a presenter with only init for the how-to-use screen.
 */
package com.beltara.ramayanapoinapp.evoucher.detail.touse;

class RamaDetailHowUseContract {
    interface View {

    }

    interface Presenter {
        void init();

    }
}
