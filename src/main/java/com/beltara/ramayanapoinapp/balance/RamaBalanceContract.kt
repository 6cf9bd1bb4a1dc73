/*
 * Declares the balance screen's view and presenter roles; the presenter needs only init.
 */
package com.beltara.ramayanapoinapp.balance

import com.beltara.ramayanapoinapp.base.RamaBaseContract

class RamaBalanceContract {

    interface View: RamaBaseContract.View

    interface Presenter {
        fun init()
    }
}
