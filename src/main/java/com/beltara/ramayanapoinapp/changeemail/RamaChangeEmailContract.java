/*
 * Declares the two calls the change-email presenter offers and the callbacks its view adds on top
 * of the base view contract.
 */
package com.beltara.ramayanapoinapp.changeemail;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;

public class RamaChangeEmailContract {

    interface Presenter {

        void init();

        void updateEmail(String email);
    }

    interface View extends RamaBaseContract.View {

        void showResponseDialog(String error, Boolean success);

        void emailValidationError(int stringId);
    }
}
