/*
 * Holds one e-voucher as Gson reads it from JSON, with every property nullable and numeric ones
 * starting at zero. EVoucher$$Parcelable copies each property to and from an Android Parcel by its
 * field name.
 */
package com.beltara.ramayanapoinapp.entity

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * The Parcelable wrapper looks up these fields by string name in a fixed order, so renaming,
 * adding or removing one needs the same change in both its write and read.
 */
@Parcel
class EVoucher {

    var id : Int? = 0
    var userId : Int? = 0
    @SerializedName("points")
    var point : Int? = 0
    @SerializedName("remaining_time")
    var remainingTime : String? = null
    @SerializedName("voucher_image")
    var imgUrl : String? = null
    @SerializedName("redeem_date")
    var redeemDate : String? = null
    @SerializedName("user_date")
    var useDate : String? = null
    var price : Double? = 0.0
    var buyCount : Int? = 0
    var type : String? = null
    @SerializedName("qty_purchase")
    var purchaseQty : Int? = 0
    @SerializedName("remaining_qty")
    var remainingQty : Int? = 0
    var description : String? = null
    var status : String? = null
    @SerializedName("buy_date")
    var buyDate : String? = null
    @SerializedName("description_guide")
    var descriptionGuide : String? = null
    @SerializedName("total_voucher")
    var totalVoucher : Int? = 0
    @SerializedName("name")
    var title : String? = null
    @SerializedName("discount_value")
    var discountValue : String? = null
    @SerializedName("discount_type")
    var discountType : String? = null
    @SerializedName("expired_date")
    var expiredDate : String? = null
    @SerializedName("valid_date")
    var validDate : String? = null
    @SerializedName("voucher_id")
    var voucherId : String? = null

}
