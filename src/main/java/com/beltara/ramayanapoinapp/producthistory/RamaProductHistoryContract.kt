/*
 * Pairs the presenter and view interfaces for the order history screen. The view adds list and
 * progress callbacks to the base view, which supplies showError and setActionbar.
 */
package com.beltara.ramayanapoinapp.producthistory

import com.beltara.ramayanapoinapp.base.RamaBaseContract
import com.beltara.ramayanapoinapp.entity.ProductOrder

class RamaProductHistoryContract {
    interface Presenter {
        fun init()
        fun loadHistories(page: Int)
    }

    interface View : RamaBaseContract.View {
        fun setHistories(orders: List<ProductOrder>)
        fun hideLoadingProgress()
        fun showLoadingProgress()
    }
}
