/*
 * Checks the entered phone number and starts the login request only when it passes. Errors go to
 * the view as string resource ids.
 */
package com.beltara.ramayanapoinapp.login;

import android.content.Context;
import android.text.TextUtils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.utils.InputValidationUtils;

class RamaLoginPresenter implements RamaLoginContract.Presenter {
    private RamaLoginContract.View mView;
    private Context mContext;
    private RamaLoginConnection mConnection;


    public RamaLoginPresenter(RamaLoginContract.View view, Context context) {
        mView = view;
        mContext = context;
        // The connection gets the same view, so request results go straight to the activity
        // without passing through this presenter.
        mConnection = new RamaLoginConnection(mView,mContext);
    }

    @Override
    public void validate(String phoneNumber) {
        // The checks run in order, and only the first failure is reported. For example, "" gives
        // phone_number_empty, and the format check and request never run.
        if (TextUtils.isEmpty(phoneNumber)) {
            mView.showPhoneError(R.string.phone_number_empty);
        }else if(!InputValidationUtils.isPhoneNumberValid(phoneNumber,mContext)){
            mView.showPhoneError(R.string.phone_format_error);
        }else{
            mConnection.loginUser(phoneNumber);
        }
    }
}
