/*
 * Declares the login presenter and view roles. The presenter takes raw phone input, and the view
 * shows field errors, loading state and success.
 */
package com.beltara.ramayanapoinapp.login;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;

class RamaLoginContract {
    interface Presenter {
        void validate(String phoneNumber);
    }

    interface View extends RamaBaseContract.View {
        @Override
        void dismissLoading();

        @Override
        void showLoading();

        /**
         * The argument is a string resource id, not message text.
         */
        void showPhoneError(int phoneError);

        void successLogin();
    }
}
