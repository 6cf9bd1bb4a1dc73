/*
 * Declares an empty view and a presenter with only init for the voucher description screen.
 */
package com.beltara.ramayanapoinapp.evoucher.detail.description;

class RamaDetailDescriptionContract {
    interface View {

    }

    interface Presenter {
        void init();

    }
}
