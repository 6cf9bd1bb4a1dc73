/*
 * Defines the forget-id view, which adds a response dialog and an email field error to the base
 * view, and a presenter with init and an email request.
 */
package com.beltara.ramayanapoinapp.forgetramayanaid;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;

public class RamaForgetRamayanaIdContract {

    interface View extends RamaBaseContract.View{
        void showResponseDialog(String response, Boolean isSuccess);

        void emailValidationError(int emailEmpty);
    }

    interface Presenter{
        void init();

        void requestByEmail(String email);
    }
}
