/*
 * Declares the profile screen's MVP pieces: the View that the screen implements, the Presenter
 * that validates and submits the form, and a GALLERY/CAMERA State enum.
 */
package com.beltara.ramayanapoinapp.profile;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;
import com.beltara.ramayanapoinapp.entity.Profile;

public class RamaProfileContract {

    interface View extends RamaBaseContract.View {

        /**
         * Returns a Profile filled from the form; the presenter reads its birthdate, identity
         * number and name for its empty checks.
         */
        Profile editUser();
        /**
         * The int arguments of these error methods are string resource ids, such as
         * R.string.name_empty.
         */
        void showNameError(int msg);
        void showIdError(int msg);
        void showBirthdateError(int msg);

        void showEditProfileSuccessDialog(String response);
        void showEditProfileErrorDialog(String response);

        void showResendActivationSuccessDialog(String response);
        void showResendActivationErrorDialog(String response);
    }


    interface Presenter {
        void init();
        void validate();
        void resendActivation();
    }


    enum State {
        GALLERY, CAMERA
    }
}
