/*
 * Defines the calls between the existing-member screen and its presenter: the view supplies input
 * and shows per-field errors and each step's result, while the presenter validates and sends the
 * request.
 */
package com.beltara.ramayanapoinapp.register.existmember;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;
import com.beltara.ramayanapoinapp.entity.RegisterUser;

class RamaExistRegisterContract {
    interface View extends RamaBaseContract.View {
        RegisterUser registerUser();

        void showTncError(int error);

        void showPhoneError(int error);

        void showMemberError(int error);

        void showBirthdateError(int error);

        /**
         * Called only when every field passes validation.
         */
        void showValidateSuccess();

        void showExistRegSuccess();

        void showOtpSuccess();

    }

    interface Presenter {
        void existingMember(String phone, String member, String birthdate);

        void seflOTP();

        void init();

        void validate();
    }
}
