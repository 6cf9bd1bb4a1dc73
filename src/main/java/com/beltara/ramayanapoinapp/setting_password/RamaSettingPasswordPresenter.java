/*
 * Presenter for the password-setting screen whose init only asks the view to set up its action
 * bar, with the set_password string as the title.
 */
package com.beltara.ramayanapoinapp.setting_password;

import android.content.Context;

import com.beltara.ramayanapoinapp.R;

public class RamaSettingPasswordPresenter implements RamaSettingPasswordContract.Presenter {
    private Context mContext;
    private RamaSettingPasswordContract.View mView;

    public RamaSettingPasswordPresenter(RamaSettingPasswordContract.View mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
    }

    @Override
    public void init() {
        mView.setActionbar(true, R.string.set_password);
    }
}
