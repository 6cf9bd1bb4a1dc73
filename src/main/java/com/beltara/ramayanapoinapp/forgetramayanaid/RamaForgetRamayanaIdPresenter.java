/*
 * Presenter that sets the action bar title on init and gates the email request. An empty or null
 * email produces a validation error on the view; any other value goes to the connection, which the
 * constructor builds from the same view and context.
 */
package com.beltara.ramayanapoinapp.forgetramayanaid;

import android.content.Context;
import android.text.TextUtils;

import com.beltara.ramayanapoinapp.R;

public class RamaForgetRamayanaIdPresenter implements RamaForgetRamayanaIdContract.Presenter{

    private RamaForgetRamayanaIdContract.View mView;
    private Context mContext;
    private RamaForgetRamayanaIdConnection mConnection;

    public RamaForgetRamayanaIdPresenter(RamaForgetRamayanaIdContract.View mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        mConnection = new RamaForgetRamayanaIdConnection(mView,mContext);
    }

    @Override
    public void init() {
        mView.setActionbar(true, R.string.lupa_ramayana_id_title);
    }

    @Override
    public void requestByEmail(String email) {
        // TextUtils.isEmpty is true only for null or "", so "  " passes and reaches the
        // connection.
        if (TextUtils.isEmpty(email)){
            mView.emailValidationError(R.string.email_handphone_empty);
        }else {
            mConnection.requestRamayanaIdByEmail(email);
        }
    }
}
