/*
 * Checks the registration form and, when every check passes, hands its fields to the connection.
 * init only sets the action bar, while validate runs on each press of the register button.
 */
package com.beltara.ramayanapoinapp.register.newmember;

import android.content.Context;
import android.text.TextUtils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.entity.RegisterUser;
import com.beltara.ramayanapoinapp.utils.InputValidationUtils;

class RamaRegisterPresenter implements RamaRegisterContract.Presenter {
    private RamaRegisterContract.View mView;
    private Context mContext;
    private RamaRegisterConnection mConnection;

    public RamaRegisterPresenter(RamaRegisterContract.View mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        // The connection shares this view, so request results go straight to the view without
        // passing through the presenter.
        this.mConnection = new RamaRegisterConnection(mView, mContext);
    }

    @Override
    public void init() {
        mView.setActionbar(true, R.string.sign_up_new_member);

    }

    @Override
    public void validate() {
        // Checks run in a fixed order and stop at the first failure, so each press shows one
        // error, and every emptiness check comes before either format check. For example, an empty
        // birth date together with a malformed email reports only the birth date.
        RegisterUser user = mView.registerUser();

        if (TextUtils.isEmpty(user.getBirthDate())) {
            mView.showBirthdateError(R.string.birthdate_empty);
        } else if (TextUtils.isEmpty(user.getEmail())) {
            mView.showEmailError(R.string.email_empty);
        } else if (TextUtils.isEmpty(user.getIdNo())) {
            mView.showIdError(R.string.id_card_empty);
        } else if (TextUtils.isEmpty(user.getName())) {
            mView.showNameError(R.string.name_empty);
        } else if (TextUtils.isEmpty(user.getPhoneNumber())) {
            mView.showPhoneError(R.string.phone_number_empty);
        } else if (!InputValidationUtils.isEmailValid(user.getEmail())) {
            mView.showEmailError(R.string.email_format_error);
        } else if (!InputValidationUtils.isPhoneNumberValid(user.getPhoneNumber(), mContext)) {
            mView.showPhoneError(R.string.phone_format_error);
        } else {
            // Gender, referral code and store code are not checked here; the store code may be
            // null and the referral code may be empty.
            mConnection.registeringUser(user.getEmail(), user.getName(), user.getBirthDate(), user.getIdNo(), user.getGender(), user.getPhoneNumber(), user.getReferalCode(), user.getStoreCode());
        }


    }
}
