/*
 * Validates an entered email before any request is made. Empty input and badly formed input each
 * produce their own message on the view. Only input that passes both checks is sent through the
 * connection.
 */
package com.beltara.ramayanapoinapp.changeemail;

import android.content.Context;
import android.text.TextUtils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.utils.InputValidationUtils;

public class RamaChangeEmailPresenter implements RamaChangeEmailContract.Presenter {


    private Context mContext;
    private RamaChangeEmailContract.View mView;
    private RamaChangeEmailConnection mConnection;

    public RamaChangeEmailPresenter(RamaChangeEmailContract.View view, Context context) {
        mView = view;
        mContext = context;
        mConnection = new RamaChangeEmailConnection(view, context);
    }

    @Override
    public void init() {
        mView.setActionbar(true, R.string.change_email_title);
    }

    @Override
    public void updateEmail(String email) {
        // The empty check comes first, so blank input gets the empty message and not the format
        // message. isEmpty is also true for null. Text of spaces only is not empty and goes on to
        // the format check.
        if (TextUtils.isEmpty(email)) {
            mView.emailValidationError(R.string.email_empty);
        } else if (!InputValidationUtils.isEmailValid(email)) {
            mView.emailValidationError(R.string.change_email_error_validation);
        } else {
            mConnection.requestChangeEmail(email);
        }
    }
}
