/*
 * Checks an entered phone number before any request is made. Empty input and input that fails the
 * format check each send their own message to the view. Only a number that passes both checks is
 * handed to the connection.
 */
package com.beltara.ramayanapoinapp.changephone;

import android.content.Context;
import android.text.TextUtils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.utils.InputValidationUtils;

public class RamaChangePhonePresenter implements RamaChangePhoneContract.Presenter {


    private Context mContext;
    private RamaChangePhoneContract.View mView;
    private RamaChangePhoneConnection mConnection;

    public RamaChangePhonePresenter(RamaChangePhoneContract.View view, Context context) {
        mView = view;
        mContext = context;
        mConnection = new RamaChangePhoneConnection(view, context);
    }

    @Override
    public void init() {
        mView.setActionbar(true, R.string.change_phone_title);
    }

    @Override
    public void updatePhone(String phone) {
        // The empty check comes first, so blank input gets the empty message. Any non-empty text
        // is passed with mContext to isPhoneNumberValid, and only text it accepts starts the
        // request.
        if (TextUtils.isEmpty(phone)) {
            mView.phoneValidationError(R.string.phone_number_empty);
        } else if (!InputValidationUtils.isPhoneNumberValid(phone, mContext)) {
            mView.phoneValidationError(R.string.phone_format_error);
        } else {
            mConnection.requestChangePhone(phone);
        }
    }
}
