/*
 * Presenter whose init just asks the view to set itself up.
 */
package com.beltara.ramayanapoinapp.main.voucher

class RamaMainVoucherPresenter(private val mView: RamaMainVoucherContract.View) : RamaMainVoucherContract.Presenter {

    override fun init() {
        mView.initialize()
    }

}
