/*
 * Sends profile-edit, profile-fetch and activation-email-resend requests through the static
 * RamaApiManager companion calls, and passes each outcome to the profile view. Each request gets
 * an ApiResponse callback. Its onLoading shows the view's loading indicator, and the success and
 * error paths show the matching dialog where there is one, then dismiss loading. A successful edit
 * chains into getProfile, so the locally saved user is refreshed from the server after each
 * accepted change. The view given to the constructor is held for the object's lifetime and
 * receives every callback.
 */
package com.beltara.ramayanapoinapp.profile;

import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;
import com.beltara.ramayanapoinapp.entity.Profile;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RamaProfileConnection {

    private RamaProfileContract.View mView;
    private RamaApiManager mApiManager;

    public RamaProfileConnection(RamaProfileContract.View mView) {
        this.mView = mView;
    }

    /**
     * The presenter calls this only after the birthdate, identity number and name have passed its
     * empty checks. The success payload is cast to String and shown as the confirmation message.
     */
    void editProfile(Profile profile) {
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.MYPROFILE);
        RamaApiManager.Companion.requestEditProfile(profile, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object data) {
                mView.showEditProfileSuccessDialog((String) data);
                mView.dismissLoading();

                // Runs after loading is dismissed, so the stored user is replaced with the
                // server's copy of the edited profile rather than the one built from the form.
                getProfile();
            }

            @Override
            public void onSuccessList(@NotNull List<?> data) {

            }

            @Override
            public void onApiError(@NotNull String error) {
                mView.showEditProfileErrorDialog(error);
                mView.dismissLoading();
            }

            @Override
            public void onLoading() {
                mView.showLoading();
            }
        });
    }


    void getProfile() {
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.MYPROFILE);
        RamaApiManager.Companion.requestMyProfile(new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object data) {
                // The single result is cast to Profile and written to the app preferences; nothing
                // on screen changes here, and list or error results only hide the loading
                // indicator.
                RamaApplication.Companion.getPreferences().saveUser((Profile) data);
                mView.dismissLoading();
            }

            @Override
            public void onSuccessList(@NotNull List<?> data) {
                mView.dismissLoading();
            }

            @Override
            public void onApiError(@NotNull String error) {
                mView.dismissLoading();
            }

            @Override
            public void onLoading() {
                mView.showLoading();
            }
        });
    }

    void resendActivationEmail() {
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.RESENDVERIFICATION);
        RamaApiManager.Companion.requestResendActivationEmail(new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object data) {
                // The success payload is cast to String and used as the dialog's message text.
                mView.showResendActivationSuccessDialog((String) data);
                mView.dismissLoading();
            }

            @Override
            public void onSuccessList(@NotNull List<?> data) {
                mView.dismissLoading();
            }

            @Override
            public void onApiError(@NotNull String error) {
                mView.showResendActivationErrorDialog(error);
                mView.dismissLoading();
            }

            @Override
            public void onLoading() {
                mView.showLoading();
            }
        });
    }

}
