/*
 * Declares the view and presenter pair that sets up the voucher tabs.
 */
package com.beltara.ramayanapoinapp.main.voucher

class RamaMainVoucherContract {

    interface Presenter {

        fun init()

    }

    interface View {

        fun initialize()

    }

}
