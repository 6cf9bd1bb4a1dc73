/*
 * Pairs an empty view interface with a presenter exposing only init.
 */
package com.beltara.ramayanapoinapp.flashsale.detail.description;

class RamaDetailDescriptionContract {

    interface View {

    }

    interface Presenter {

        void init();
    }
}
