/*
 * Pairs an empty View interface with a Presenter whose only operation is init().
 */
package com.beltara.ramayanapoinapp.privilege.detail.touse;

class RamaDetailHowUseContract {
    interface View {
    }

    interface Presenter {
        void init();
    }
}
