/*
 * Validates the existing-member form and forwards a valid one through the connection to the API,
 * with the view reporting each outcome.
 */
package com.beltara.ramayanapoinapp.register.existmember;

import android.content.Context;
import android.text.TextUtils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.entity.RegisterUser;
import com.beltara.ramayanapoinapp.utils.InputValidationUtils;

class RamaExistRegisterPresenter implements RamaExistRegisterContract.Presenter {
    private RamaExistRegisterContract.View mView;
    private Context mContext;

    private RamaExistRegisterConnection mConnection;

    public RamaExistRegisterPresenter(RamaExistRegisterContract.View view, Context context) {
        this.mView = view;
        this.mContext = context;
        // The connection reports straight to the same view rather than through this presenter.
        mConnection = new RamaExistRegisterConnection(mView, mContext);
    }


    @Override
    public void init() {
        mView.setActionbar(true, R.string.sign_up_exist_member);
    }

    @Override
    public void validate() {
        RegisterUser registerUser = mView.registerUser();

        // Checks run in a fixed order and only the first failure is reported: with member number
        // and phone both empty, only the member error appears.
        if (TextUtils.isEmpty(registerUser.getRamayanaMember())) {
//            Ramayana Member is empty
            mView.showMemberError(R.string.existing_member_empty_no_anggota);
        } else if (TextUtils.isEmpty(registerUser.getPhoneNumber())) {
//            Phone number is empty
            mView.showPhoneError(R.string.phone_number_empty);
        } else if (!InputValidationUtils.isPhoneNumberValid(registerUser.getPhoneNumber(), mContext)) {
            // A non-empty phone can still be rejected by InputValidationUtils, which also receives
            // the context.
            mView.showPhoneError(R.string.phone_format_error);
        } else if (TextUtils.isEmpty(registerUser.getBirthDate())) {
//            birthdate is empty
            mView.showBirthdateError(R.string.birthdate_empty);
        } else {
            // The view then rereads its fields and calls existingMember.
            mView.showValidateSuccess();
        }
    }

    @Override
    public void existingMember(String phone, String member, String birthdate) {
        mConnection.conExistingMember(phone, member, birthdate);
    }

    @Override
    public void seflOTP() {

    }
}
