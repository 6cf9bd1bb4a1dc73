/*
 * Builds and sends the app's HTTP requests to the backend through the Ion library, and keeps all
 * request state in the companion object. A caller first constructs RamaApiManager with an
 * ApiRequest. This stores a shared Ion LoadBuilder and copies the matching endpoint into the
 * static url, and the two-argument form also stores the listener in mApiResponse. The caller then
 * calls a companion request function, which usually appends a path segment or query string to url,
 * adds device headers and the bearer token, and hands the string response to a callback object.
 * Because url, builder and mApiResponse are single static fields, the constructor and its request
 * call must run back to back. Named Ion groups let a repeated action cancel its own pending
 * request, and checkJson and checkAuth turn raw responses into JSONObject values, listener errors
 * and session-expiry events.
 */
package com.beltara.ramayanapoinapp.apimanager

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.telephony.TelephonyManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.builder.Builders
import com.koushikdutta.ion.builder.LoadBuilder
import com.beltara.ramayanapoinapp.RamaApplication
import com.beltara.ramayanapoinapp.entity.CartMap
import com.beltara.ramayanapoinapp.entity.ProductRequest
import com.beltara.ramayanapoinapp.entity.ProductStore
import com.beltara.ramayanapoinapp.entity.Profile
import com.beltara.ramayanapoinapp.entity.RequestLocation
import com.beltara.ramayanapoinapp.entity.RequestPrivilage
import com.beltara.ramayanapoinapp.entity.RequestVoucher
import com.beltara.ramayanapoinapp.entity.VoucherType
import com.beltara.ramayanapoinapp.event.SessionExpired
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException

class RamaApiManager {
    interface ApiResponse {
        fun onLoading()
        fun onApiError(msg: String)
        @Throws(IOException::class, JSONException::class)
        fun onSuccess(responseObject: Any)
        @Throws(JSONException::class)
        fun onSuccessList(responseObjectList: List<Any>)
    }

    /**
     * Selects an endpoint in the constructors below. A constant that a constructor's when does not
     * name leaves the static url as it was; VERSION is named in neither. checkVersion,
     * requestSettings, requestMyProfile, requestAds, requestBuyVoucher and orderDana set url
     * themselves.
     */
    enum class ApiRequest {
        LOGIN,
        REGISTER,
        MYVOUCHERS,
        VOUCHERS,
        FEATUREDVOUCHERS,
        VOUCHERDETAIL,
        MYVOUCHERDETAIL,
        MANUALREDEEM,
        VOUCHERCATEGORIES,
        MERCHANTCATEGORIES,
        MYPROFILE,
        RESENDVERIFICATION,
        VOUCHERBUY,
        VOUCHERTOCART,
        ADS,
        EXISTREG,
        OTP,
        OTPPHONE,
        RESENDOTP,
        VOUCHERUSE,
        PRIVILEGE,
        PRIVILEGEDETAILMAP,
        FAQ,
        CONTACTUS,
        BENEFIT,
        NOTIFICATIONS,
        CHANGEEMAIL,
        CHANGEPHONE,
        FORGETRAMAID,
        LISTLOCATION,
        LOGOUT,
        REGION,
        SETTINGS,
        DANA,
        DANABALANCE,
        DANAAFTERPAID,
        VERSION,
        DANABINDING,
        CARTITEMS,
        UPDATECART,
        CHECKOUT,
        RAMAPROFILE,
        PENDINGTRX,
        SKIPPENDINGTRX,
        STOREMINIGAME,
        LOCATIONMARKERS,
        PRODUCTLIST,
        PRODUCTCHECKOUT,
        PRODUCTORDERHISTORIES
    }

    /**
     * Two-argument form that maps eleven constants. Any other value keeps the previous url but
     * still replaces the listener. requestLogin, requestExistReg, requestRegister and contactUsURL
     * read mApiResponse with !!, so this form must have run before them.
     */
    constructor(apiRequest: ApiRequest, apiResponse: ApiResponse){
        // Ion.with gives a LoadBuilder bound to the application instance. It is stored in the
        // static builder, which getBuilder and several request functions dereference with !!, so a
        // request made before any constructor has run throws.
        builder = Ion.with(RamaApplication.mInstance)
        RamaApiManager.mApiResponse = apiResponse
        when(apiRequest) {
            ApiRequest.LOGIN -> RamaApiManager.url = loginURL
            ApiRequest.REGISTER -> RamaApiManager.url = registerURL
            ApiRequest.MYVOUCHERS -> RamaApiManager.url = myVouchersURL
            ApiRequest.VOUCHERS -> RamaApiManager.url = vouchersURL
            ApiRequest.EXISTREG -> RamaApiManager.url = existRegURL
            ApiRequest.OTP -> RamaApiManager.url = otpURL
            ApiRequest.OTPPHONE -> RamaApiManager.url = otpPhoneURL
            ApiRequest.RESENDOTP -> RamaApiManager.url = resendOTPUrl
            ApiRequest.PRIVILEGE -> RamaApiManager.url = privilegeURL
            ApiRequest.CONTACTUS -> RamaApiManager.url = contactUsURL
            ApiRequest.LISTLOCATION -> RamaApiManager.url = listLocationURL
            else -> {
            }
        }
    }

    /**
     * One-argument form, used by the request functions that take their own ApiResponse. It does
     * not touch mApiResponse, so a listener stored by an earlier two-argument construction stays
     * in place.
     */
    constructor(apiRequest: ApiRequest) {
        builder = Ion.with(RamaApplication.mInstance)
        when(apiRequest) {
            ApiRequest.LOGIN -> RamaApiManager.url = loginURL
            ApiRequest.REGISTER -> RamaApiManager.url = registerURL
            ApiRequest.MYVOUCHERS -> RamaApiManager.url = myVouchersURL
            ApiRequest.MYVOUCHERDETAIL -> RamaApiManager.url = myVouchersDetailURL
            ApiRequest.MANUALREDEEM -> RamaApiManager.url = manualRedeemURL
            ApiRequest.VOUCHERS -> RamaApiManager.url = vouchersURL
            ApiRequest.PRODUCTLIST -> RamaApiManager.url = productsURL
            ApiRequest.PRODUCTCHECKOUT -> RamaApiManager.url = productsCheckoutURL
            ApiRequest.PRODUCTORDERHISTORIES -> RamaApiManager.url = productOrderHistoriesURL
            ApiRequest.VOUCHERCATEGORIES -> RamaApiManager.url = vouchersCategoryURL
            ApiRequest.MERCHANTCATEGORIES -> RamaApiManager.url = merchantCategoryURL
            ApiRequest.MYPROFILE -> RamaApiManager.url = myProfileURL
            ApiRequest.VOUCHERBUY -> RamaApiManager.url = voucherBuyURL
            ApiRequest.VOUCHERTOCART -> RamaApiManager.url = voucherToCartURL
            ApiRequest.VOUCHERDETAIL -> RamaApiManager.url = vouchersDetailURL
            ApiRequest.VOUCHERUSE -> RamaApiManager.url = voucherUseURL
            ApiRequest.ADS -> RamaApiManager.url = bannersURL
            ApiRequest.EXISTREG -> RamaApiManager.url = existRegURL
            ApiRequest.OTP -> RamaApiManager.url = otpURL
            ApiRequest.OTPPHONE -> RamaApiManager.url = otpPhoneURL
            ApiRequest.RESENDOTP -> RamaApiManager.url = resendOTPUrl
            ApiRequest.PRIVILEGE -> RamaApiManager.url = privilegeURL
            ApiRequest.PRIVILEGEDETAILMAP -> RamaApiManager.url = privilegeDetailMapURL
            ApiRequest.REGION -> RamaApiManager.url = regionURL
            ApiRequest.FAQ -> RamaApiManager.url = faqUrl
            ApiRequest.CONTACTUS -> RamaApiManager.url = contactUsURL
            ApiRequest.BENEFIT -> RamaApiManager.url = benefitURL
            ApiRequest.LISTLOCATION -> RamaApiManager.url = listLocationURL
            ApiRequest.NOTIFICATIONS -> RamaApiManager.url = notificationURL
            ApiRequest.CHANGEPHONE -> RamaApiManager.url = changePhoneURL
            ApiRequest.CHANGEEMAIL -> RamaApiManager.url = changeEmailURL
            ApiRequest.FORGETRAMAID -> RamaApiManager.url = forgetRamaIdURL
            ApiRequest.LOGOUT -> RamaApiManager.url = logoutUrl
            ApiRequest.SETTINGS -> RamaApiManager.url = logoutUrl
            ApiRequest.DANA -> RamaApiManager.url = orderDanaUrl
            ApiRequest.DANAAFTERPAID -> RamaApiManager.url = DanaAfterPaidURL
            ApiRequest.RESENDVERIFICATION -> RamaApiManager.url = resendVerificationURL
            ApiRequest.DANABINDING -> RamaApiManager.url = DanaBindingURL
            ApiRequest.DANABALANCE -> RamaApiManager.url = balanceDanaUrl
            ApiRequest.CARTITEMS -> RamaApiManager.url = cartURL
            ApiRequest.UPDATECART -> RamaApiManager.url = updateCartURL
            ApiRequest.CHECKOUT -> RamaApiManager.url = checkoutURL
            ApiRequest.RAMAPROFILE -> RamaApiManager.url = ramaProfileURL
            ApiRequest.PENDINGTRX -> RamaApiManager.url = pendingTrxURL
            ApiRequest.SKIPPENDINGTRX -> RamaApiManager.url = skipPendingTrxURL
            ApiRequest.FEATUREDVOUCHERS -> RamaApiManager.url = featuredVouchersURL
            ApiRequest.STOREMINIGAME -> RamaApiManager.url = storeMiniGameURL
            ApiRequest.LOCATIONMARKERS -> RamaApiManager.url = listLocationMarkerURL
            else -> {

            }
        }
    }

    companion object {
        /**
         * Listener set by the two-argument constructor and read with !! by requestLogin,
         * requestExistReg, requestRegister and contactUsURL. It is internal, so other code in the
         * module can read it as well.
         */
        internal var mApiResponse: ApiResponse? = null
        /**
         * Shared Ion load builder, replaced on every constructor call.
         */
        private var builder: LoadBuilder<Builders.Any.B>? = null
        /**
         * Method name that the state-changing requests pass to getBuilder(method).
         */
        private var POST = "POST"

        /**
         * Endpoint for the next request. Constructors assign it, and many request functions append
         * to it in place with url += ..., so each such call needs a fresh constructor call first.
         * Two calls in a row would produce a url like vouchers?page=1?page=2.
         */
        private var url: String? = null
        /**
         * Exposes the current url read-only outside the companion.
         */
        val resolvedUrl: String?
            get() = url
        /**
         * Maps a cancel-group name to the marker object that Ion uses as its group.
         * groupingForCancel creates the entries, and nothing removes them.
         */
        private val apiGroups = HashMap<String, Any>()

        private fun setBaseURL(baseURL: String) {
            RamaApiManager.baseURL = baseURL
        }

        /**
         * The getter sets the field from the system property rama.api.base on every read, with the
         * given host as the default. The property must be set before this class is loaded.
         */
        private var baseURL: String = ""
            get() {
                // The values read here are copied into the endpoint fields below when the
                // companion initializes. A later change to the property therefore affects only
                // direct reads of baseURL, not those fields.
                setBaseURL(System.getProperty("rama.api.base", "https://api.loyalty-app.example/api/v1/"))
                return field
            }
        /**
         * Endpoint strings, computed once and top to bottom during companion initialization. A
         * field built from another field (voucherBuyURL, voucherUseURL, vouchersCategoryURL,
         * privilegeDetailMapURL, merchantCategoryURL) must stay declared below the field it
         * extends.
         */
        private var ramaProfileURL = baseURL + "self/membercard"
        private var DanaAfterPaidURL = baseURL + "order/after-paid"
        private var DanaBindingURL = baseURL + "dana/oauth"
        private var loginURL = baseURL + "login"
        private var registerURL = baseURL + "registration"
        private var myVouchersURL = baseURL + "self/vouchers"
        private var myVouchersDetailURL = baseURL + "self/vouchers/detail/"
        private var manualRedeemURL = baseURL + "self/vouchers/redeem"
        private var resendVerificationURL = baseURL + "self/email/resend-verification"
        private var vouchersDetailURL = baseURL + "vouchers/"
        /**
         * Derived from myVouchersURL, which gives …self/vouchers/buy/; requestBuyVoucher appends a
         * voucher id to it. The next line gives …self/vouchers/use/ in the same way.
         */
        private var voucherBuyURL = myVouchersURL + "/buy/"
        private var voucherUseURL = myVouchersURL + "/use/"
        private var vouchersURL = baseURL + "vouchers"
        private var productsURL = baseURL + "products"
        private var productsCheckoutURL = baseURL + "self/product/order"
        private var productOrderHistoriesURL = baseURL + "self/product/order"
        private var vouchersCategoryURL = vouchersURL + "/categories"
        private var cartURL = baseURL + "carts/list"
        private var voucherToCartURL = baseURL + "carts/store"
        private var myProfileURL = baseURL + "self/profile"
        private var faqUrl = baseURL + "faqs"
        private var bannersURL = baseURL + "banners"
        private var existRegURL = baseURL + "registration/existing"
        private var otpURL = baseURL + "otp"
        private var otpPhoneURL = baseURL + "otp/update-phone"
        private var resendOTPUrl = baseURL + "otp/resend"
        private var privilegeURL = baseURL + "merchants"
        private var privilegeDetailMapURL = privilegeURL + "/maps"
        private var merchantCategoryURL = privilegeURL + "/categories"
        private var contactUsURL = baseURL + "self/inquiry"
        private var changeEmailURL = baseURL + "self/email"
        private var changePhoneURL = baseURL + "self/phone"
        private var forgetRamaIdURL = baseURL + "forgot/member"
        private var benefitURL = baseURL + "benefits"
        private var listLocationURL = baseURL + "outlets"
        private var regionURL = baseURL + "regions"
        private var notificationURL = baseURL + "notifications"
        private var logoutUrl = baseURL + "self/logout"
        private var settingsUrl = baseURL + "settings"
        private var orderDanaUrl = baseURL + "order/create"
        private var balanceDanaUrl = baseURL + "dana/query/profile"
        private var versionUrl = baseURL + "app/version"
        private var updateCartURL = baseURL + "carts/update"
        private var checkoutURL = baseURL + "carts/checkout"
        private var pendingTrxURL = baseURL + "carts/transaction/pending"
        private var skipPendingTrxURL = baseURL + "carts/transaction/skip"
        private var featuredVouchersURL = baseURL + "vouchers/featured"
        private var storeMiniGameURL = baseURL + "games/store"
        private var listLocationMarkerURL = baseURL + "maps/merchant-markers"

        // Request on the current url with device/client headers and, when stored, the bearer token
        private fun  getBuilder(): Builders.Any.B {
            // The TelephonyManager comes from the application context, and
            // RamaApplication.mInstance must already be set or the !! throws.
            val tManager = RamaApplication.mInstance!!
                    .getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Device and version values start as empty strings. Any exception from reading
            // deviceId leaves it empty, for instance a SecurityException when the phone-state
            // permission is missing, and the request still goes out.
            var deviceId = ""
            var version: String
            var versionName = ""
            try {
                // ClientVersionCode and ClientVersionName are fixed literals here; they are not
                // read from the package info.
                version = 53.toString()
                versionName = "2.3.07"
                try {
                    deviceId = tManager.deviceId
                } catch (e: Exception) {
                }

            } catch (e: Exception) {
                version = ""
            }

            // load(url) lets Ion choose the HTTP method. getBuilder(method) below is the variant
            // that sets the method explicitly.
            val tempB = builder!!.load(url)
                    .setHeader("DeviceId", deviceId)
                    .setHeader("ClientVersionCode", version)
                    .setHeader("ClientVersionName", versionName)
                    .setHeader("ClientPlatform", "android")

            // isNullOrEmpty treats a missing token and an empty token alike. Before sign-in, for
            // example, the login request goes out without an Authorization header.
            if (!RamaApplication.preferences!!.getToken.isNullOrEmpty())
                tempB.setHeader("Authorization", "Bearer " + RamaApplication.preferences!!.getToken)

            return tempB
        }

        /**
         * Sends the same headers as getBuilder() but with an explicit method such as POST, PUT or
         * GET. When the header set changes, both builders need the same change.
         */
        private fun  getBuilder(method: String): Builders.Any.B {
            val tManager = RamaApplication.mInstance!!
                    .getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            var deviceId = ""
            var version: String
            var versionName = ""
            try {
                version = 53.toString()
                versionName = "2.3.07"
                try {
                    deviceId = tManager.deviceId
                } catch (e: Exception) {
                }

            } catch (e: Exception) {
                version = ""
            }

            val tempb = builder!!.load(method, url)
                    .setHeader("DeviceId", deviceId)
                    .setHeader("ClientVersionCode", version)
                    .setHeader("ClientVersionName", versionName)
                    .setHeader("ClientPlatform", "android")

            if (!RamaApplication.preferences!!.getToken.isNullOrEmpty())
                tempb.setHeader("Authorization", "Bearer " + RamaApplication.preferences!!.getToken)

            return tempb
        }

        /**
         * Sets url itself, so no particular constructor is needed beforehand. The listener may be
         * null, in which case no loading signal is sent.
         */
        fun requestSettings(apiResponse: ApiResponse?) {
            apiResponse?.onLoading()
            url = settingsUrl
            getBuilder()
                    .asString()
                    .setCallback(RequestSettingsCallback(apiResponse))
        }

        /**
         * Sets url to the profile endpoint itself. It also adds the bearer header unconditionally,
         * rather than only when a token is stored.
         */
        fun requestMyProfile(apiResponse: ApiResponse?) {
            apiResponse?.onLoading()
            url = myProfileURL
            getBuilder()
                    .setHeader("Authorization", "Bearer " + RamaApplication.preferences!!.getToken)
                    .asString()
                    .setCallback(RequestMyProfileCallback(apiResponse))

        }

        /**
         * Does not set url, so the RESENDVERIFICATION constructor must run first. Any earlier
         * resend still pending is cancelled before this one is sent.
         */
        fun requestResendActivationEmail(apiResponse: ApiResponse?) {
            groupingForCancel("request_resend_activation_email")
            apiResponse?.onLoading()
            getBuilder()
                    .setHeader("Authorization", "Bearer " + RamaApplication.preferences!!.getToken)
                    .group(apiGroups["request_resend_activation_email"])
                    .asString()
                    .setCallback(RequestResendActivationEmailCallback(apiResponse))
        }

        /**
         * Sends the phone number as a form field to the url chosen by the LOGIN constructor.
         * Progress goes through mApiResponse, which must be non-null.
         */
        fun requestLogin(phoneNumer:  String) {
            groupingForCancel("request_login")
            RamaApiManager.mApiResponse!!.onLoading()

            getBuilder()
                    .setBodyParameter("phone", phoneNumer)
                    .group(apiGroups["request_login"])
                    .asString()
                    .setCallback(RequestLoginCallback)
        }

        /**
         * Sends the member card number, phone number and birthdate as form fields to the url
         * chosen by the EXISTREG constructor.
         */
        fun requestExistReg(phonenumber: String, memberRamayana: String, birthdate:String) {
            groupingForCancel("request_exist_reg")
            RamaApiManager.mApiResponse!!.onLoading()

            getBuilder()
                    .setBodyParameter("nomor_ramayana", memberRamayana)
                    .setBodyParameter("nomor_handphone", phonenumber)
                    .setBodyParameter("tanggal_lahir", birthdate)
                    .group(apiGroups["request_exist_reg"])
                    .asString()
                    .setCallback(RequestExistRegCallback)
        }

        /**
         * Appends "/" plus the stored login token to the OTP url, for example …otp/<token>, then
         * sends the entered code as the token field. A second call without a new constructor call
         * appends the token again.
         */
        fun requestOTP(codeOTP:  String) {
            groupingForCancel("request_OTP")

            url = url + "/" + RamaApplication.preferences!!.getLoginToken
            getBuilder()
                    .setBodyParameter("token", codeOTP)
                    .group(apiGroups["request_OTP"])
                    .asString()
                    .setCallback(RequestOTPCallback)
        }

        @JvmStatic fun requestPhoneOTP(codeOTP:  String) {
            groupingForCancel("request_phone_OTP")

            url = url + "/" + RamaApplication.preferences!!.getLoginToken
            getBuilder()
                    .setHeader("Authorization", "Bearer " + RamaApplication.preferences!!.getToken)
                    .setBodyParameter("token", codeOTP)
                    .group(apiGroups["request_phone_OTP"])
                    .asString()
                    .setCallback(RequestPhoneOTPCallback)
        }

        /**
         * Also appends "/" plus the login token, so it expects the url set by the RESENDOTP
         * constructor. It sends no body.
         */
        @JvmStatic fun resendOTP() {
            groupingForCancel("resend_OTP")

            url = url + "/" + RamaApplication.preferences!!.getLoginToken
            getBuilder()
                    .setHeader("Authorization", "Bearer " + RamaApplication.preferences!!.getToken)
                    .group(apiGroups["resend_OTP"])
                    .asString()
                    .setCallback(ResendOTPCallback)
        }

        /**
         * Sends all eight fields as form parameters. The referral code and store code parameters
         * are nullable.
         */
        fun requestRegister(email: String, idCard:  String
                            , birthdate: String, fullName: String, gender: String ,phone: String
                            , referalCode: String?, storeCode: String?) {
            groupingForCancel("request_register")
            RamaApiManager.mApiResponse!!.onLoading()

            getBuilder()
                    .setBodyParameter("email", email)
                    .setBodyParameter("nomor_identitas", idCard)
                    .setBodyParameter("tanggal_lahir", birthdate)
                    .setBodyParameter("nama_lengkap", fullName)
                    .setBodyParameter("jenis_kelamin", gender)
                    .setBodyParameter("nomor_handphone", phone)
                    .setBodyParameter("kode_referral", referalCode)
                    .setBodyParameter("kode_toko", storeCode)
                    .group(apiGroups["request_register"])
                    .asString()
                    .setCallback(RequestRegisterCallback)
        }

        /**
         * Loads url plus the query without storing the result back into url, so repeated calls on
         * the same url do not pile up. It also bypasses getBuilder, so only the Authorization
         * header is sent. For example, page 1, isFeatured true, location 5, category 0 and an
         * empty query and sort give ?page=1&featured=YES&location=5.
         */
        @JvmStatic fun getPrivilege(req: RequestPrivilage, isFeatured: Boolean, apiResponse: ApiResponse){

            apiResponse?.onLoading()

            var query = "?page="+req.page
            if (isFeatured)query +="&featured=YES"
            // Appends only a value that is set and not 0.
            if (req.location!=null && req.location != 0)query+="&location="+req.location
            if (req.category!=null && req.category != 0)query+="&category="+req.category
            // The free-text search is encoded with Uri.encode. The sort value is appended as
            // orderby without encoding.
            if (req.query!="")query+="&query="+Uri.encode(req.query)
            if (req.sort!="")query+="&orderby="+req.sort

            builder!!.load(url+query)
                    .setHeader("Authorization", "Bearer " + RamaApplication.preferences!!.getToken)
                    .asString()
                    .setCallback(GetPrivilegeCallback(apiResponse))
        }

        /**
         * Appends "/" plus the id for this request only; id 12 adds /12 to the current url. Only
         * the bearer header is sent.
         */
        fun getPrivilegeDetail(privilegeId: Int, apiResponse: ApiResponse){

            apiResponse?.onLoading()

            val query = "/"+privilegeId
            builder!!.load(url+query)
                    .setHeader("Authorization", "Bearer " + RamaApplication.preferences!!.getToken)
                    .asString()
                    .setCallback(GetPrivilegeDetailCallback(apiResponse))
        }

        /**
         * Same pattern as getPrivilegeDetail. With url set to privilegeDetailMapURL, id 12 gives
         * …merchants/maps/12.
         */
        fun getPrivilegeDetailMapLocations(privilegeId: Int, apiResponse: ApiResponse){

            apiResponse?.onLoading()

            val query = "/"+privilegeId
            builder!!.load(url+query)
                    .setHeader("Authorization", "Bearer " + RamaApplication.preferences!!.getToken)
                    .asString()
                    .setCallback(GetPrivilegeDetailMapLocationsCallback(apiResponse))
        }

        /**
         * Explicit GET against the current url, which the CARTITEMS constructor sets to
         * carts/list.
         */
        fun requestCartVouchers(apiResponse: ApiResponse){

            apiResponse?.onLoading()

            getBuilder("GET")
                    .group(RamaApiManager.apiGroups["request_cart"])
                    .asString()
                    .setCallback(RequestCartVouchersCallback(apiResponse))
        }

        /**
         * Cancels an earlier update that is still pending, then posts a JSON body such as
         * {"update":[{"cart_id":3,"qty":2}]}. An empty cart list sends {"update":[]}.
         */
        fun requestUpdateCart(cart: List<CartMap>, apiResponse: ApiResponse) {
            groupingForCancel("request_update_cart")

            apiResponse?.onLoading()

            val array = JsonArray()
            for (map in cart) {
                val obj = JsonObject()
                obj.addProperty("cart_id", map.id)
                obj.addProperty("qty", map.qty)
                array.add(obj)
            }
            val interim = JsonObject()
            interim.add("update", array)

            getBuilder(POST)
                    .setJsonObjectBody(interim)
                    .group(apiGroups["request_update_cart"])
                    .asString()
                    .setCallback(RequestUpdateCartCallback(apiResponse))
        }

        /**
         * Like requestUpdateCart but sends ids only. Items 3 and 4 give
         * {"checkout":[{"cart_id":3},{"cart_id":4}]}.
         */
        fun requestCheckout(cart: List<CartMap>, apiResponse: ApiResponse) {
            groupingForCancel("cart_checkout")

            apiResponse?.onLoading()

            val array = JsonArray()
            for (map in cart) {
                val obj = JsonObject()
                obj.addProperty("cart_id", map.id)
                array.add(obj)
            }
            val interim = JsonObject()
            interim.add("checkout", array)

            getBuilder(POST)
                    .setJsonObjectBody(interim)
                    .group(apiGroups["cart_checkout"])
                    .asString()
                    .setCallback(RequestCheckoutCallback(apiResponse))
        }

        /**
         * GET with cancel grouping, so a repeated call drops the earlier pending one.
         */
        fun requestBenefit(apiResponse: ApiResponse) {
            groupingForCancel("request_benefit")

            apiResponse?.onLoading()

            getBuilder("GET")
                    .group(apiGroups["request_benefit"])
                    .asString()
                    .setCallback(RequestBenefitCallback(apiResponse))
        }

        /**
         * Builds a status filter plus a type list chosen by voucherType and appends the result to
         * url. For example, VOUCHER with search "a b" and page 2 gives
         * ?status=Pending,Available&type=Promo,Deals,Flash+Deals,EVoucher&keyword=a%20b&page=2.
         * Other voucher types add no type filter.
         */
        @JvmStatic fun requestMyVoucher(voucherType: VoucherType , search : String? , page : Int, apiResponse: ApiResponse){
            apiResponse.onLoading()
            var query = "?" + "status=" + "Pending,Available"

            when(voucherType){
                VoucherType.VOUCHER->{
                    query += "&type=Promo,Deals,Flash+Deals,EVoucher"
                }

                VoucherType.CATALOG->{
                    query += "&type=Catalog"
                }

                VoucherType.CASHBACK->{
                    query += "&type=Cashback"
                }

                else -> {
                }
            }

            if(!search.isNullOrEmpty()) {
                query += "&keyword=" + Uri.encode(search)
            }

            query += "&page=" + page

            url = url + query

            getBuilder()
                    .asString()
                    .setCallback(RequestMyVoucherCallback(apiResponse))
        }

        /**
         * Same query shape as requestMyVoucher but with status=Used,Expired and no type filter.
         * Page 1 with no search gives ?status=Used,Expired&page=1.
         */
        @JvmStatic fun requestOrderHistory(search : String? , page : Int, apiResponse: ApiResponse){
            apiResponse.onLoading()
            var query = "?" + "status=" + "Used,Expired"

            if(!search.isNullOrEmpty()) {
                query += "&keyword=" + Uri.encode(search)
            }

            query += "&page=" + page

            url = url + query

            getBuilder()
                    .asString()
                    .setCallback(RequestOrderHistoryCallback(apiResponse))
        }

        /**
         * Appends the id with no separator. With vouchersDetailURL, which already ends in "/", id
         * 7 gives …vouchers/7.
         */
        @JvmStatic fun requestVoucherDetail(voucherId : Int , apiResponse: ApiResponse){
            apiResponse.onLoading()

            url = url + voucherId

            getBuilder()
                    .asString()
                    .setCallback(RequestVoucherDetailCallback(apiResponse))
        }

        /**
         * The voucher type picks the opening ?type=... segment. With no matching type the query
         * starts with a bare "?", so the next part reads "?&". For example, PROMO with no search,
         * isFeatured false and page 3 gives ?type=Promo&isfeatured=NO&page=3. A null isFeatured
         * adds no featured filter.
         */
        fun requestVoucher(voucher: RequestVoucher, apiResponse: ApiResponse){
            var query = ""

            if (voucher.voucherType != null){
                when(voucher.voucherType){
                    VoucherType.CATALOG -> query = "?" + "type=" + "Catalog"
                    VoucherType.PROMO -> query = "?" + "type=" + "Promo"
                    VoucherType.FLASHDEALS -> query = "?" + "type=" + "Flash+Deals"
                    VoucherType.DEALS -> query = "?" + "type=" + "Deals"
                    else -> query = "?"
                }
            } else {
                query = "?"
            }

            if (!voucher.search.isNullOrEmpty()){
                query += "&keyword="+Uri.encode(voucher.search)
            }

            if (voucher.isFeatured != null) {
                if (voucher.isFeatured == true) {
                    query += "&isfeatured=YES"
                } else {
                    query += "&isfeatured=NO"
                }
            }

            query += "&page=" + voucher.page

            apiResponse.onLoading()

            url = url + query

            getBuilder()
                    .asString()
                    .setCallback(RequestVoucherCallback(apiResponse))
        }

        /**
         * Search "shoe", mainCategory 4 and page 1 give ?&query=shoe&maincategory=4&page=1.
         * Without a search the query starts with ?&maincategory or ?&page.
         */
        fun requestProductList(requestProduct: ProductRequest, apiResponse: ApiResponse){
            var query = "?"

            if (!requestProduct.search.isNullOrEmpty()) {
                query = "?&query=" + Uri.encode(requestProduct.search)
            }

            if (requestProduct.mainCategory != null) {
                query += "&maincategory=" + requestProduct.mainCategory
            }

            query += "&page=" + requestProduct.page

            apiResponse.onLoading()

            url = url + query

            getBuilder()
                    .asString()
                    .setCallback(RequestProductListCallback(apiResponse))
        }

        /**
         * Appends ?page=n to url in place. The PRODUCTORDERHISTORIES constructor sets that url to
         * self/product/order.
         */
        fun requestProductOrderHistories(page: Int, apiResponse: ApiResponse){
            val query = "?page=" + page
            apiResponse.onLoading()
            url += query
            getBuilder()
                    .asString()
                    .setCallback(RequestProductOrderHistoriesCallback(apiResponse))
        }

        /**
         * Sends only the page from RequestVoucher; its type, search and featured fields are not
         * used here.
         */
        fun requestFeaturedVouchers(voucher: RequestVoucher, apiResponse: ApiResponse){

            val query = "?page="+voucher.page
            url += query

            apiResponse.onLoading()

            getBuilder()
                    .asString()
                    .setCallback(RequestFeaturedVouchersCallback(apiResponse))
        }

        /**
         * Category 3 with no search and page 1 gives ?category=3&page=1&type=Promo,Deals, appended
         * to url in place.
         */
        fun requestVoucherByCategory(categoryId:Int, search : String? , page : Int, apiResponse: ApiResponse){
            var query = "?category="+categoryId

            if(!search.isNullOrEmpty()) {
                query += "&keyword=" + Uri.encode(search)
            }

            query += "&page=" + page
            query += "&type=Promo,Deals"

            url += query

            getBuilder()
                    .asString()
                    .setCallback(RequestVoucherByCategoryCallback(apiResponse))
        }

        /**
         * The query starts with ?&keyword=... or a bare ?, followed by page and type. Page 2 with
         * no search gives ?&page=2&type=EVoucher.
         */
        @JvmStatic fun requestEVoucher(search : String? , page : Int, apiResponse: ApiResponse){

            var query = ""

            if(!search.isNullOrEmpty()) {
                query = "?&keyword=" + Uri.encode(search)
            } else {
                query ="?"
            }


            query += "&page=" + page
            query += "&type=EVoucher"

            url += query

            getBuilder()
                    .asString()
                    .setCallback(RequestEVoucherCallback(apiResponse))
        }

        /**
         * Optional parameters are appended only when non-null. Outlet 9, radius 5, lat -6.2 and no
         * lng give ?outlet_id=9&radius=5&lat=-6.2.
         */
        fun requestListLocationMarkers(locationId:Int, radius:Int?, lat:Double?, lng:Double?, apiResponse: ApiResponse){
            var query = "?outlet_id=" + locationId
            if (radius != null)query += "&radius=" + radius
            if (lat != null)query += "&lat=" + lat
            if (lng != null)query += "&lng=" + lng

            url += query

            getBuilder()
                    .asString()
                    .setCallback(RequestListLocationMarkersCallback(apiResponse))
        }

        /**
         * This and the next two plain GETs add nothing to url, so they can be repeated after a
         * single constructor call.
         */
        fun requestVoucherCategories(apiResponse: ApiResponse){
            getBuilder()
                    .asString()
                    .setCallback(RequestVoucherCategoriesCallback(apiResponse))
        }

        @JvmStatic fun requestMembercardProfile(apiResponse: RamaApiManager.ApiResponse){
            getBuilder()
                    .asString()
                    .setCallback(RequestMembercardProfileCallback(apiResponse))
        }

        @JvmStatic fun requestMerchantCategories(apiResponse: ApiResponse){
            getBuilder()
                    .asString()
                    .setCallback(RequestMerchantCategoriesCallback(apiResponse))
        }

        /**
         * Builds url from voucherBuyURL itself, so the constructor choice does not matter. Id 12
         * gives …self/vouchers/buy/12, sent as a POST with no body.
         */
        @JvmStatic fun requestBuyVoucher(voucherId: Int, apiResponse: RamaApiManager.ApiResponse){
            groupingForCancel("request_buy_voucher")
            url = voucherBuyURL + voucherId
            apiResponse.onLoading()
            getBuilder(POST)
                    .group(apiGroups["request_buy_voucher"])
                    .asString()
                    .setCallback(RequestBuyVoucherCallback(apiResponse))
        }

        /**
         * Posts one JSON object with the products under produk as product_id/qty pairs. It also
         * carries the address, note, district, zip code and phone under the keys alamat, catatan,
         * kecamatan, kode_pos and telepon.
         */
        fun requestOrderProducts(productStore: ProductStore, apiResponse: RamaApiManager.ApiResponse){
            groupingForCancel("request_buy_products")

            apiResponse.onLoading()

            val arr = JsonArray()
            for(prd in productStore.products){
                val reqProductItems = JsonObject()
                reqProductItems.addProperty("product_id", prd.id)
                reqProductItems.addProperty("qty", prd.qty)
                arr.add(reqProductItems)
            }
            val reqProductOrder = JsonObject()
            reqProductOrder.add("produk", arr)
            reqProductOrder.addProperty("alamat", productStore.address)
            reqProductOrder.addProperty("catatan", productStore.note)
            reqProductOrder.addProperty("kecamatan", productStore.district)
            reqProductOrder.addProperty("kode_pos", productStore.zipCode)
            reqProductOrder.addProperty("telepon", productStore.phone)

            getBuilder(POST)
                    .setJsonObjectBody(reqProductOrder)
                    .group(apiGroups["request_buy_products"])
                    .asString()
                    .setCallback(RequestOrderProductsCallback(apiResponse))
        }

        /**
         * Plain GET on the current url, which the PENDINGTRX constructor sets to
         * carts/transaction/pending.
         */
        fun requestPendingTrx(apiResponse: RamaApiManager.ApiResponse){
            getBuilder()
                    .asString()
                    .setCallback(RequestPendingTrxCallback(apiResponse))
        }

        /**
         * Sends a bodyless POST to the current url and cancels any earlier skip that is still
         * pending.
         */
        fun requestSkipPendingTrx(apiResponse: RamaApiManager.ApiResponse){
            groupingForCancel("request_skip_trx")
            apiResponse.onLoading()
            getBuilder(POST)
                    .group(apiGroups["request_skip_trx"])
                    .asString()
                    .setCallback(RequestSkipPendingTrxCallback(apiResponse))
        }

        /**
         * Sends a body such as {"voucher_id":12,"qty":2} and cancels any earlier add-to-cart still
         * pending.
         */
        fun requestAddToCartVoucher(voucherId: Int, qty: Int, apiResponse: RamaApiManager.ApiResponse){
            groupingForCancel("request_add_cart_voucher")
            apiResponse.onLoading()

            val jsonObject = JsonObject()
            jsonObject.addProperty("voucher_id", voucherId)
            jsonObject.addProperty("qty", qty)

            getBuilder(POST)
                    .setJsonObjectBody(jsonObject)
                    .group(apiGroups["request_add_cart_voucher"])
                    .asString()
                    .setCallback(RequestAddToCartVoucherCallback(apiResponse))
        }

        /**
         * Sends a bodyless PUT to url plus the id. After the VOUCHERUSE constructor, id 12 gives
         * …self/vouchers/use/12.
         */
        @JvmStatic fun requestUseVoucher(voucherId: Int, apiResponse: RamaApiManager.ApiResponse){
            groupingForCancel("request_use_voucher")
            apiResponse.onLoading()
            url += voucherId
            getBuilder("PUT")
                    .group(apiGroups["request_use_voucher"])
                    .asString()
                    .setCallback(RequestUseVoucherCallback(apiResponse))
        }

        /**
         * Multipart POST built directly from builder, so only the Authorization header is sent and
         * the device headers are not. The profile fields go out as multipart text parts.
         */
        fun requestEditProfile(user: Profile, apiResponse: ApiResponse){
            groupingForCancel("request_edit_profile")
            apiResponse.onLoading()

            var imageFile: File? = null

            // The image is attached only when profileImage holds a non-empty path, and it is
            // always sent with the image/jpeg type.
            if (!user.profileImage.isNullOrEmpty()) {
                imageFile = File(user.profileImage!!)
            }

            val multiPartB = builder!!.load("POST", url)
                    .setHeader("Authorization", "Bearer " + RamaApplication.preferences!!.getToken)
                    .setMultipartParameter("email", user.email)
                    .setMultipartParameter("nomor_handphone", user.phone)
                    .setMultipartParameter("nomor_identitas", user.identityNo)
                    .setMultipartParameter("tanggal_lahir", user.birthdate)
                    .setMultipartParameter("nama_lengkap", user.name)
                    .setMultipartParameter("jenis_kelamin", user.gender)

            if (imageFile != null) {
                multiPartB.setMultipartFile("profile_image", "image/jpeg", imageFile)
            }

            // Group and callback are set after the optional file part, so the requests with and
            // without an image share one send path.
            multiPartB.group(apiGroups["request_edit_profile"])
                    .asString()
                    .setCallback(RequestEditProfileCallback(apiResponse))
        }

        /**
         * Sends a PUT with {"email":...} after cancelling a change-email request that is still
         * pending.
         */
        fun requestChangeEmail(email: String, apiResponse: ApiResponse){
            groupingForCancel("request_change_email")
            apiResponse.onLoading()

            val jsonObject = JsonObject()
            jsonObject.addProperty("email", email)

            getBuilder("PUT")
                    .setJsonObjectBody(jsonObject)
                    .group(apiGroups["request_change_email"])
                    .asString()
                    .setCallback(RequestChangeEmailCallback(apiResponse))
        }

        /**
         * Same as requestChangeEmail, with the phone number under nomor_handphone.
         */
        fun requestChangePhone(phone: String, apiResponse: ApiResponse){
            groupingForCancel("request_change_phone")
            apiResponse.onLoading()

            val jsonObject = JsonObject()
            jsonObject.addProperty("nomor_handphone", phone)

            getBuilder("PUT")
                    .setJsonObjectBody(jsonObject)
                    .group(apiGroups["request_change_phone"])
                    .asString()
                    .setCallback(RequestChangePhoneCallback(apiResponse))
        }

        /**
         * Sends a POST with {"email":...} to the url chosen by FORGETRAMAID.
         */
        fun requestForgetRamayanaId(email: String, apiResponse: ApiResponse){
            groupingForCancel("request_forget_ramayana_id")
            apiResponse.onLoading()

            val jsonObject = JsonObject()
            jsonObject.addProperty("email", email)

            getBuilder(POST)
                    .setJsonObjectBody(jsonObject)
                    .group(apiGroups["request_forget_ramayana_id"])
                    .asString()
                    .setCallback(RequestForgetRamayanaIdCallback(apiResponse))
        }

        /**
         * Sends a bodyless POST to the current url, which the STOREMINIGAME constructor sets to
         * games/store.
         */
        fun requestUpdateMiniGame(apiResponse: ApiResponse) {
            groupingForCancel("request_update_min_game")
            apiResponse.onLoading()

            getBuilder(POST)
                    .group(apiGroups["request_update_min_game"])
                    .asString()
                    .setCallback(RequestUpdateMiniGameCallback(apiResponse))
        }

        /**
         * Posts {"voucher_code":...} to the current url, cancelling an earlier redeem that is
         * still pending.
         */
        fun requestManualRedeem(voucher_code: String, apiResponse: ApiResponse) {
            groupingForCancel("request_manual_redeem")
            apiResponse.onLoading()

            val jsonObject = JsonObject()
            jsonObject.addProperty("voucher_code", voucher_code)

            getBuilder(POST)
                    .setJsonObjectBody(jsonObject)
                    .group(apiGroups["request_manual_redeem"])
                    .asString()
                    .setCallback(RequestManualRedeemCallback(apiResponse))
        }

        /**
         * Sets url from bannersURL instead of appending, so it works after any constructor. Type
         * "home" with a thumbnail gives ?type=home&with_thumbnail=true, and no type gives
         * ?with_thumbnail=true. The thumbnail flag is also passed to the callback.
         */
        fun requestAds(type: String?, thumbnail: Boolean = false, apiResponse: RamaApiManager.ApiResponse){
            apiResponse.onLoading()
            var query = ""
            if(type != null) query += "?type=" + type
            if(thumbnail) query += (if (query.isEmpty()) "?" else "&") + "with_thumbnail=true"
            url = bannersURL + query
            getBuilder()
                    .asString()
                    .setCallback(RequestAdsCallback(apiResponse, thumbnail))
        }

        fun requestFaqs(apiResponse: ApiResponse) {
            apiResponse.onLoading()
            getBuilder()
                    .asString()
                    .setCallback(RequestFaqsCallback(apiResponse))
        }

        /**
         * Appends ?&page=n in place. After the NOTIFICATIONS constructor, page 2 gives
         * …notifications?&page=2.
         */
        fun requestNotifications(page: Int, apiResponse: ApiResponse) {
            val query = "?&page=" + page
            url += query
            apiResponse.onLoading()
            getBuilder()
                    .asString()
                    .setCallback(RequestNotificationsCallback(apiResponse))
        }

        /**
         * Appends "/" plus the id to url. It takes no listener, so the result goes only to the
         * fixed callback object.
         */
        fun requestNotificationsDetail(id: String) {
            url += "/" + id
            getBuilder()
                    .asString()
                    .setCallback(RequestNotificationsDetailCallback)
        }

        /**
         * Posts the message as the pesan form field and signals loading through mApiResponse.
         * withResponse hands the callback the full Ion Response, including the HTTP status, not
         * only the body.
         */
        fun contactUsURL(message: String) {
            groupingForCancel("contact_us_URL")
            RamaApiManager.mApiResponse!!.onLoading()

            getBuilder()
                    .setBodyParameter("pesan", message)
                    .group(apiGroups["contact_us_URL"])
                    .asString().withResponse()
                    .setCallback(ContactUsCallback)
        }

        /**
         * Page 1 and show 10 with both coordinates set and no island or query give
         * ?page=1&show=10&lat=…&lng=…. Coordinates are added only when both are non-null.
         */
        @JvmStatic fun getLocations(req: RequestLocation, apiResponse: ApiResponse) {
            apiResponse.onLoading()
            var query = "?page=" + req.page + "&show=" + req.show
            if (req.island != null) { query += "&island=" + req.island }
            if (req.latitude != null && req.longitude != null) {
                query += "&lat=" + req.latitude + "&lng=" + req.longitude
            }
            if (req.query != null) { query += "&query=" + Uri.encode(req.query) }
            url += query
            getBuilder()
                    .asString()
                    .setCallback(GetLocationsCallback(apiResponse))
        }

        /**
         * Builds url from orderDanaUrl plus a device_id query instead of appending, and sends
         * voucher_id as a form field.
         */
        @JvmStatic fun orderDana(voucherId: Int,androidId: String, apiResponse: ApiResponse) {
            groupingForCancel("order_dana")
            val query = "?device_id=" + androidId
            url = orderDanaUrl + query
            apiResponse.onLoading()
            getBuilder(POST)
                    .setHeader("Authorization", "Bearer " + RamaApplication.preferences!!.getToken)
                    .setBodyParameter("voucher_id", voucherId.toString())
                    .group(apiGroups["order_dana"])
                    .asString().setCallback(OrderDanaCallback(apiResponse))
        }

        /**
         * The local builder shadows the companion field only inside this function; getBuilder
         * still reads the field.
         */
        fun bindDanaAccount(apiResponse: ApiResponse) {

            apiResponse.onLoading()

            val builder = getBuilder("GET")
            builder.asString()
                    .setCallback(BindDanaAccountCallback(apiResponse))
        }

        /**
         * Explicit GET on the url chosen by the DANABALANCE constructor.
         */
        fun requestDanaBalance(apiResponse: ApiResponse) {

            apiResponse.onLoading()

            getBuilder("GET")
                    .asString()
                    .setCallback(RequestDanaBalanceCallback(apiResponse))
        }

        /**
         * Takes no listener and sends no loading signal, so the result goes only to
         * LogoutUserCallback.
         */
        fun logoutUser() {
            getBuilder()
                    .asString()
                    .setCallback(LogoutUserCallback)
        }

        /**
         * Checks connectivity before touching url. An offline device, or any exception during the
         * check, reports the same message and returns without sending. withResponse gives the
         * callback the HTTP status along with the body.
         */
        fun checkVersion(ctx: Context, apiResponse: ApiResponse) {
            try {
                if (!isNetworkConnected(ctx)) {
                    apiResponse.onApiError("Not connected to any network.")
                    return
                }
            } catch (e: Exception) {
                apiResponse.onApiError("Not connected to any network.")
                return
            }
            url = versionUrl
            getBuilder()
                    .asString()
                    .withResponse()
                    .setCallback(CheckVersionCallback(apiResponse))
        }

        // Parsing Response from Server
        internal fun checkAuth(jObject: JSONObject):Boolean{
            // Defaults to authenticated. A body with no isAuthentication value, or one that
            // getBoolean cannot read, returns true and posts nothing. Only an explicit false posts
            // SessionExpired on the default EventBus and returns false.
            var isAuth = true
            var valid = false
            try {
                isAuth = jObject.getBoolean("isAuthentication")
                valid = true
            } catch (e: JSONException) {
                valid = false
            }
            if (valid && !isAuth) {
                EventBus.getDefault().post(SessionExpired())
            }
            return isAuth
        }

        /**
         * activeNetworkInfo is null when no network is active. A connecting network counts as
         * connected.
         */
        private fun isNetworkConnected(ctx: Context): Boolean {
            val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val ni = cm.activeNetworkInfo
            return ni != null && ni.isConnectedOrConnecting
        }

        /**
         * Only code 408 is treated as an HTTP failure; every other code, 500 included, goes on to
         * parsing. A null body or unparseable JSON reports "Server Error." and returns null, so
         * callers must check for null. With a null listener the error is dropped.
         */
        internal fun checkJson(result: String?, apiResponse: ApiResponse?, httpErrorCode: Int = 200): JSONObject?{
            try {
                val errorDescription: String
                if(httpErrorCode == 408){
                    errorDescription = "Server connection failure."
                }else{
                    errorDescription = ""
                }
                if (errorDescription == ""){
                    if(result == null){
                        apiResponse?.onApiError("Server Error.")
                        return null
                    }else{
                        return JSONObject(result)
                    }
                }else{
                    apiResponse?.onApiError(errorDescription)
                    return null
                }
            } catch (e: JSONException) {
                apiResponse?.onApiError("Server Error.")
                return null
            }
        }

        /**
         * Creates the group marker on first use, then cancels every request Ion still holds in
         * that group. Callers then tag their new request with the same marker, so only the latest
         * request of each kind stays pending.
         */
        private fun groupingForCancel(groupName: String){
            if(apiGroups[groupName] == null)apiGroups[groupName] = Any()
            Ion.getDefault(RamaApplication.mInstance).cancelAll(apiGroups[groupName])
        }

    }

}
