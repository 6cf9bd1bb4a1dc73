/*
 * Declares the password-setting view, which adds nothing to the base view, and a presenter with
 * one method.
 */
package com.beltara.ramayanapoinapp.setting_password;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;

public class RamaSettingPasswordContract {

    interface View extends RamaBaseContract.View {

    }

    interface Presenter {
        void init();
    }
}
