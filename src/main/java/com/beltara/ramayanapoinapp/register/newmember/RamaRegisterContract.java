/*
 * Pairs the registration presenter with its view: the view calls init once and validate on each
 * submit, and the presenter reads the form through registerUser and reports through the show
 * methods.
 */
package com.beltara.ramayanapoinapp.register.newmember;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;
import com.beltara.ramayanapoinapp.entity.RegisterUser;

class RamaRegisterContract {
    interface Presenter {
        void init();

        void validate();
    }

    interface View extends RamaBaseContract.View {
        /**
         * Must return the form's current values on every call, because validate reads them fresh
         * each time.
         */
        RegisterUser registerUser();

        void showEmailError(int stringId);

        void showPhoneError(int stringId);

        void showBirthdateError(int stringId);

        void showIdError(int stringId);

        void showNameError(int stringId);

        void showRegisterSuccess();

        void showOtpSuccess();

    }
}
