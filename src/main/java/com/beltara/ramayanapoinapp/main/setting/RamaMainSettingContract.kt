/*
 * Declares the presenter and view roles the settings screen pairs to handle logout.
 */
package com.beltara.ramayanapoinapp.main.setting

class RamaMainSettingContract {

    interface Presenter {

        fun init()

        fun reportLogout()

    }

    interface View {

        fun redirectAfterLogout()

    }

}
