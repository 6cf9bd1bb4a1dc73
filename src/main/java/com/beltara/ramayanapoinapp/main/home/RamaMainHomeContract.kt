/*
 * Pairs the home screen's Presenter, whose methods start each load, with its View, which receives
 * the loaded banners, categories, merchants, vouchers, points and balance.
 */
package com.beltara.ramayanapoinapp.main.home

import com.beltara.ramayanapoinapp.base.RamaBaseContract
import com.beltara.ramayanapoinapp.entity.Ads
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher
import com.beltara.ramayanapoinapp.entity.MerchantCategories
import com.beltara.ramayanapoinapp.entity.Privilege

class RamaMainHomeContract {

	interface Presenter {
		fun init()
		fun loadSlideBanner()
		fun loadMerchants(page: Int)
		fun loadFlashSale()
		fun loadUserPoint()
		fun loadFeaturedVouchers(page: Int)
		fun loadUserBalance()
		fun loadPromoCategory()
	}

	interface View: RamaBaseContract.View {
		fun setBannerThumbnails(thumbnails: List<Ads>)
		fun setBannerSlides(adsSlides: List<Ads>)
		fun setPromoCategory(list: List<MerchantCategories>)
		fun setMerchants(list: List<Privilege>)
		fun setFeaturedVoucher(list: List<DetailMyVoucher>)
		/**
		 * point is null when the point request reports an error.
		 */
		fun setUserPoint(point: Int?)
		/**
		 * balance is the saved user's danaBalance after it has been updated from the response.
		 */
		fun setUserBalance(balance: Int?)
		fun bindViewListeners()
		fun updateMiniGameBtn()
	}
}
