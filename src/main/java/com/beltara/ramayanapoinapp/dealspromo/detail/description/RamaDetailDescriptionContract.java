/*
 * Pairs an empty view interface with a presenter interface that declares only init.
 */
package com.beltara.ramayanapoinapp.dealspromo.detail.description;

class RamaDetailDescriptionContract {

    interface View {
    }

    interface Presenter {
        void init();
    }
}
