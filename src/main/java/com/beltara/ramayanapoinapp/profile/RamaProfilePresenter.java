/*
 * Validates the profile form and hands accepted data to a RamaProfileConnection built around the
 * same view. init sets the action bar title. validate pulls a Profile from the view and submits it
 * only if its required fields are filled, and resendActivation goes straight to the connection.
 */
package com.beltara.ramayanapoinapp.profile;

import android.content.Context;
import android.text.TextUtils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.entity.Profile;

public class RamaProfilePresenter implements RamaProfileContract.Presenter {

    private RamaProfileContract.View mView;
    private RamaProfileConnection mConnection;
    private Context mContext;

    public RamaProfilePresenter(RamaProfileContract.View mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        this.mConnection = new RamaProfileConnection(mView);
    }

    @Override
    public void init() {
        mView.setActionbar(true, R.string.profile);
    }

    @Override
    public void validate() {

        Profile user = mView.editUser();

        // Checks stop at the first empty field, in the order birthdate, identity number, name, so
        // only one error shows per attempt. For example, with birthdate and name both empty, only
        // the birthdate error appears. TextUtils.isEmpty counts both null and "" as empty.
        if (TextUtils.isEmpty(user.getBirthdate())) {
            mView.showBirthdateError(R.string.birthdate_empty);
        } else if (TextUtils.isEmpty(user.getIdentityNo())) {
            mView.showIdError(R.string.id_card_empty);
        } else if (TextUtils.isEmpty(user.getName())) {
            mView.showNameError(R.string.name_empty);
        } else {
            // The request goes out only when all three fields are non-empty.
            mConnection.editProfile(user);
        }
    }

    @Override
    public void resendActivation() {
        mConnection.resendActivationEmail();
    }

}
