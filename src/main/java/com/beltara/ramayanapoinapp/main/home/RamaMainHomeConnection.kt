/*
 * Runs the home screen's server requests and hands their results to the view given at
 * construction, which is the only state held. Each request method follows the same order:
 * construct RamaApiManager with the matching ApiRequest, then call the companion request method
 * with an anonymous ApiResponse. Loading is shown before the call and dismissed in the callback
 * that finishes the request, onApiError included, so a reported error also clears the loading
 * state. The balance request differs by showing loading only when the manager reports onLoading.
 */
package com.beltara.ramayanapoinapp.main.home

import com.beltara.ramayanapoinapp.RamaApplication
import com.beltara.ramayanapoinapp.apimanager.RamaApiManager
import com.beltara.ramayanapoinapp.entity.Ads
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher
import com.beltara.ramayanapoinapp.entity.MerchantCategories
import com.beltara.ramayanapoinapp.entity.Privilege
import com.beltara.ramayanapoinapp.entity.RequestPrivilage
import com.beltara.ramayanapoinapp.entity.RequestVoucher
import com.beltara.ramayanapoinapp.entity.VoucherType

import org.json.JSONObject

class RamaMainHomeConnection(view: RamaMainHomeContract.View) {

	private var mView: RamaMainHomeContract.View = view

	fun requestBanner() {
		mView.showLoading()
		RamaApiManager(RamaApiManager.ApiRequest.ADS)
		// Banner data can arrive on two paths: onSuccess passes a thumbnail list read from the
		// response's thumbnails field and leaves loading on, while onSuccessList passes the slides
		// and is the success path that dismisses loading.
		RamaApiManager.requestAds("Slider", true, object : RamaApiManager.ApiResponse {
			override fun onSuccess(responseObject: Any) {
				val thumbnails = (responseObject as JSONObject).get("thumbnails") as List<Ads>
				mView.setBannerThumbnails(thumbnails)
			}

			override fun onSuccessList(responseObjectList: List<Any>) {
				mView.setBannerSlides(responseObjectList as List<Ads>)
				mView.dismissLoading()
			}

			override fun onApiError(msg: String) {
				mView.dismissLoading()
			}

			override fun onLoading() {
			}

		})
	}

	fun requestFlashSale() {
		mView.showLoading()
		// Flash deals are asked for on page 1 with no search text; on success only the loading
		// state is cleared.
		val req = RequestVoucher()
		req.page = 1
		req.search = null
		req.voucherType = VoucherType.FLASHDEALS
		RamaApiManager(RamaApiManager.ApiRequest.VOUCHERS)
		RamaApiManager.requestVoucher(req, object : RamaApiManager.ApiResponse {
			override fun onSuccessList(responseObjectList: List<Any>) {
				mView.dismissLoading()
			}

			override fun onApiError(msg: String) {
				mView.dismissLoading()
			}

			override fun onLoading() {
			}

			override fun onSuccess(responseObject: Any) {
			}

		})
	}

	fun requestMerchants(reqPrivilege: RequestPrivilage, isFeatured: Boolean) {
		mView.showLoading()
		RamaApiManager(RamaApiManager.ApiRequest.PRIVILEGE)
		RamaApiManager.getPrivilege(reqPrivilege, isFeatured, object : RamaApiManager.ApiResponse{
			override fun onSuccessList(responseObjectList: List<Any>) {
				mView.setMerchants(responseObjectList as List<Privilege>)
				mView.dismissLoading()
			}
			override fun onApiError(msg: String) {
				mView.dismissLoading()
			}

			override fun onLoading() {
			}

			override fun onSuccess(responseObject: Any) {
			}

		})
	}

	fun requestPromoCategory() {
		mView.showLoading()
		RamaApiManager(RamaApiManager.ApiRequest.MERCHANTCATEGORIES)
		RamaApiManager.requestMerchantCategories(object : RamaApiManager.ApiResponse{
			override fun onSuccessList(responseObjectList: List<Any>) {
				mView.setPromoCategory(responseObjectList as List<MerchantCategories>)
				mView.dismissLoading()
			}

			override fun onApiError(msg: String) {
				mView.dismissLoading()
			}

			override fun onLoading() {
			}

			override fun onSuccess(responseObject: Any) {
			}

		})
	}

	fun requestFeaturedVouchers(page: Int) {
		mView.showLoading()
		val req = RequestVoucher()
		req.page = page
		RamaApiManager(RamaApiManager.ApiRequest.FEATUREDVOUCHERS)
		RamaApiManager.requestFeaturedVouchers(req, object : RamaApiManager.ApiResponse {
			@Suppress("UNCHECKED_CAST")
			override fun onSuccessList(responseObjectList: List<Any>) {
				mView.setFeaturedVoucher(responseObjectList as List<DetailMyVoucher>)
				mView.dismissLoading()
			}

			override fun onApiError(msg: String) {
				mView.dismissLoading()
			}

			override fun onLoading() {
			}

			override fun onSuccess(responseObject: Any) {
			}

		})
	}

	fun requestUserPoint() {
		mView.showLoading()
		RamaApiManager(RamaApiManager.ApiRequest.RAMAPROFILE)
		RamaApiManager.requestMembercardProfile(object : RamaApiManager.ApiResponse {
			override fun onSuccess(responseObject: Any) {
				// The point total arrives as a plain numeric string, e.g. "1250" becomes 1250.
				val userPoint = Integer.parseInt(responseObject as String)
				mView.setUserPoint(userPoint)
				mView.dismissLoading()
			}

			override fun onApiError(msg: String) {
				// null tells the view the point total is unknown rather than zero.
				mView.setUserPoint(null)
				mView.dismissLoading()
			}

			override fun onLoading() {
			}

			override fun onSuccessList(responseObjectList: List<Any>) {
			}

		})
	}

	fun requestUserDanaBalance() {
		// No showLoading here; the loading indicator comes from the onLoading callback instead.
		RamaApiManager(RamaApiManager.ApiRequest.DANABALANCE)
		RamaApiManager.requestDanaBalance(object : RamaApiManager.ApiResponse {
			override fun onSuccess(responseObject: Any) {
				val apiResponse = JSONObject(responseObject as String)

				// db_user holds a JSON string of its own, so it is parsed a second time.
				val userData = JSONObject(apiResponse.getString("db_user"))
				val savedUser = RamaApplication.preferences!!.getUser()
				// Without a saved user nothing is stored and the view gets no balance, but loading
				// is still dismissed below.
				if (savedUser != null) {
					savedUser.danaBalance = apiResponse.getInt("balance")
					// The token is cleared first so a null or absent dana_access_token removes any
					// stored one; e.g. {"balance":5000,"db_user":"{}"} saves balance 5000 with no
					// token.
					savedUser.danaAccessToken = null
					if (userData.isNull("dana_access_token").not())
						savedUser.danaAccessToken = userData.getString("dana_access_token")
					RamaApplication.preferences!!.saveUser(savedUser)
					mView.setUserBalance(savedUser.danaBalance)
				}
				mView.dismissLoading()
			}

			override fun onApiError(msg: String) {
				mView.dismissLoading()
			}

			override fun onLoading() {
				mView.showLoading()
			}

			override fun onSuccessList(responseObjectList: List<Any>) {
			}

		})
	}

}
