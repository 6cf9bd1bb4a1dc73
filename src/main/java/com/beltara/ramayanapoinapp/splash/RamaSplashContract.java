/*
 * Callbacks the splash connection uses to report startup outcomes, plus the presenter's single
 * entry point.
 */
package com.beltara.ramayanapoinapp.splash;

class RamaSplashContract {

    interface View {
        void showUnderMaintenance();

        void showForceUpdate();

        void showGeneralError(String message);

        void none();
    }

    interface Presenter {
        void init();
    }
}
