/*
 * Declares the change-phone presenter calls and the view callbacks added to the base view,
 * including the OTP dialog trigger that the connection calls on success.
 */
package com.beltara.ramayanapoinapp.changephone;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;

public class RamaChangePhoneContract {

    interface Presenter {

        void init();

        void updatePhone(String phone);
    }

    interface View extends RamaBaseContract.View {

        void showResponseDialog(String error, Boolean success);

        void phoneValidationError(int stringId);

        void showOtpDialog();
    }
}
