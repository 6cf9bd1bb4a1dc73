/*
 * Holds one voucher or coupon record read from JSON by Gson, where each @SerializedName maps a
 * JSON key onto a property, and derives codes, navigation and display text from it. groupType is
 * mapped to numeric group codes, and type chooses which detail Activity opens. The record is
 * wrapped with Parceler into that Intent's extras, so the target screen gets a copy. The
 * formatting methods accept null Resources and then return the raw value instead of a localized
 * string.
 */
package com.beltara.ramayanapoinapp.entity

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import com.google.gson.annotations.SerializedName
import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.dealspromo.detail.RamaDealsDetailsActivity
import com.beltara.ramayanapoinapp.evoucher.detail.RamaEVoucherDetailsActivity
import com.beltara.ramayanapoinapp.flashsale.detail.RamaFlashSaleDetailsActivity
import com.beltara.ramayanapoinapp.redeemcatalog.detail.RamaRedeemCatalogDetailActivity
import com.beltara.ramayanapoinapp.utils.NumberUtils
import org.parceler.Parcel
import org.parceler.Parcels

/**
 * Parceler copies every field of this class through `DetailMyVoucher$$Parcelable`, which finds
 * each field by a name string, so renaming a property means changing the matching strings there
 * too.
 */
@Parcel
class DetailMyVoucher {

    /**
     * These private values are ordinary fields rather than const values, so they are also written
     * to parcels and restored from them along with the data.
     */
    private val GROUP_TYPE_COUPON = "coupon"
    private val GROUP_TYPE_VOUCHER = "voucher"
    private val GROUP_TYPE_COMBINATION = "voucher-and-coupon"
    private val GROUP_TYPE_NUM_COUPON = "99"
    private val GROUP_TYPE_NUM_VOUCHER = "26"

    companion object {
        const val TYPE_EVOUCHER = "evoucher"
        const val TYPE_CATALOG = "Catalog"
        const val TYPE_DEALS = "Deals"
        const val TYPE_PROMO = "Promo"
        const val TYPE_FLASHDEALS = "Flash Deals"
    }

    var id: Int? = 0
    @SerializedName("name") var title: String? = null
    @SerializedName("voucher_image") var imgUrl: String? = null
    @SerializedName("voucher_featured_image") var imgFeaturedUrl: String? = null
    @SerializedName("description_guide") var descriptionGuide: String? = null
    var description: String? = null
    @SerializedName("points") var point: Int? = 0
    @SerializedName("fake_barcode") var fakeBarcode: String? = null
    var status: String? = null
    @SerializedName("valid_date") var validDate: String? = null
    @SerializedName("discount_type") var discountType: String? = null
    @SerializedName("discount_value") var discountValue: String? = null
    @SerializedName("coupon_sku_group") var couponSku: String? = null
    @SerializedName("coupon_barcode") var couponBarcode: String? = null
    @SerializedName("voucher_group_type") var groupType: String? = null
    @SerializedName("remaining_time") var remainingTime: String? = null
    var type: String? = null

    @SerializedName("total_voucher") var totalVoucher: Int? = 0
    @SerializedName("remaining_qty") var remainingQty: Int? = 0
    @SerializedName("purchase_qty") var purchaseQty: Int? = 0
    @SerializedName("buy_date") var buyDate: String? = null
    @SerializedName("expired_date") var expiredDate: String? = null
    @SerializedName("price") var price: Double? = 0.0

    @SerializedName("discount_display") var discountDisplay: String? = null
    @SerializedName("info_transaction") var infoTransaction: InfoTransaction? = null

    @SerializedName("display_barcode") var displayBarcode: String? = null

    /**
     * Yields "26" for voucher and voucher-and-coupon groups and "" for anything else, including
     * null. For example, "coupon" gives "" here but "99" from getCouponGroupTypeNumber, while
     * "voucher-and-coupon" gets a code from both methods.
     */
    fun getVoucherGroupTypeNumber(): String {
        return when (groupType) {
            GROUP_TYPE_VOUCHER, GROUP_TYPE_COMBINATION -> GROUP_TYPE_NUM_VOUCHER
            else -> ""
        }
    }

    fun getCouponGroupTypeNumber(): String {
        return when (groupType) {
            GROUP_TYPE_COUPON, GROUP_TYPE_COMBINATION -> GROUP_TYPE_NUM_COUPON
            else -> ""
        }
    }

    /**
     * The match on type is exact and case-sensitive, so "catalog" or any unlisted value fits no
     * branch and the method returns null; the bundle is still built but never attached.
     */
    fun getDetailIntent(context: Context): Intent? {
        var intent: Intent? = null
        var keyIntent: String = ""
        when (type) {
            DetailMyVoucher.TYPE_CATALOG -> {
                // The receiving Activity must read the object under this same key: the catalog
                // branch uses "redeem catalog" and every other branch uses "deals".
                keyIntent = "redeem catalog"
                intent = Intent(context, RamaRedeemCatalogDetailActivity::class.java)
            }
            DetailMyVoucher.TYPE_DEALS,
            DetailMyVoucher.TYPE_PROMO -> {
                keyIntent = "deals"
                intent = Intent(context, RamaDealsDetailsActivity::class.java)
            }
            DetailMyVoucher.TYPE_FLASHDEALS -> {
                keyIntent = "deals"
                intent = Intent(context, RamaFlashSaleDetailsActivity::class.java)
            }
            DetailMyVoucher.TYPE_EVOUCHER -> {
                keyIntent = "deals"
                intent = Intent(context, RamaEVoucherDetailsActivity::class.java)
            }
        }

        val bundle = Bundle()
        // Parcels.wrap stores this object through its Parceler wrapper, so the opened screen
        // receives a rebuilt copy, not this instance.
        bundle.putParcelable(keyIntent, Parcels.wrap(this))

        intent?.putExtras(bundle)

        return intent
    }

    fun getFormattedPrice(res: Resources?): String {
        // price must be non-null, because !! throws here before res is checked. Without Resources
        // the raw Double text is returned, so 15000.0 gives "15000.0" rather than the NumberUtils
        // form.
        val price = NumberUtils.formatNumber(this.price!!.toFloat())
        if (res == null) return this.price.toString()

        return res.getString(R.string.my_profile_dana_balance, price)
    }

    fun getFormattedDiscount(res: Resources?): String {
        // A null discountDisplay gives an empty string whether or not Resources are supplied.
        if (this.discountDisplay == null) return ""
        if (res == null) return this.discountDisplay!!

        return res.getString(R.string.main_home_percentage, this.discountDisplay)
    }

    fun getFormattedPurchaseQty(res: Resources?): String {
        // With no Resources, a null purchaseQty comes back as the text "null".
        if (res == null) return this.purchaseQty.toString()

        return res.getString(R.string.main_home_sold, this.purchaseQty)
    }
}
