/*
 * Holds the View interface that base activities, base fragments and the checkout screen implement.
 */
package com.beltara.ramayanapoinapp.base

class RamaBaseContract {
    interface View {
        fun setActionbar(showBack: Boolean, stringResource: Int)

        fun setActionbar(showBack: Boolean, string: String)

        fun showLoading()
        fun showTimeout()
        fun showError(msg: String)
        fun dismissLoading()
    }
}
