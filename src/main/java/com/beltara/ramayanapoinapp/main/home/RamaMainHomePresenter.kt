/*
 * Fills the home screen by forwarding each load request to a RamaMainHomeConnection, which is
 * built with the same view. Besides the view and that connection, it holds no state of its own.
 */
package com.beltara.ramayanapoinapp.main.home

import com.beltara.ramayanapoinapp.entity.RequestPrivilage

class RamaMainHomePresenter(view: RamaMainHomeContract.View) : RamaMainHomeContract.Presenter {


    private var mView: RamaMainHomeContract.View = view

    private var mConnection = RamaMainHomeConnection(mView)

    /**
     * Starts every home section, using page 1 where paging applies, except the flash sale, which
     * loads only when loadFlashSale is called.
     */
    override fun init(){
        loadSlideBanner()
        loadPromoCategory()
        loadFeaturedVouchers(1)
        loadUserPoint()
        loadUserBalance()

        loadMerchants(1)

    }



    override fun loadSlideBanner() {
        mConnection.requestBanner()
    }

    override fun loadFlashSale() {
        mConnection.requestFlashSale()
    }

    override fun loadPromoCategory() {
        mConnection.requestPromoCategory()
    }

    override fun loadFeaturedVouchers(page: Int) {
        mConnection.requestFeaturedVouchers(page)
    }

    override fun loadUserPoint() {
        mConnection.requestUserPoint()
    }
    override fun loadUserBalance(){
        mConnection.requestUserDanaBalance()
    }

    /**
     * Merchants are paged through a RequestPrivilage whose page field is set before it is sent.
     */
    override fun loadMerchants(page: Int) {
        val privilage = RequestPrivilage()
        privilage.page = page
        mConnection.requestMerchants(privilage,false)
    }

}
