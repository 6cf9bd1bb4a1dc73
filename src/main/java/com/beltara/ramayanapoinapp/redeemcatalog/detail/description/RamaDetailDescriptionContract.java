/*
 * Pairs an empty view interface with a presenter whose only step is init.
 */
package com.beltara.ramayanapoinapp.redeemcatalog.detail.description;

class RamaDetailDescriptionContract {
    interface View{
    }

    interface Presenter{
        void init();
    }
}
