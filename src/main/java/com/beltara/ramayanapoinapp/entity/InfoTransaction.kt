/*
 * Holds one transaction record filled from JSON by Gson, where @SerializedName gives the
 * snake_case keys that differ from the property names. @Parcel lets Parceler pass it between
 * Android components through the InfoTransaction$$Parcelable wrapper, which copies each field by
 * reflection.
 */
package com.beltara.ramayanapoinapp.entity

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel
class InfoTransaction {
    /**
     * id and price start at 0 and 0.0 but stay nullable, so JSON null or parcel data can still
     * leave them null.
     */
    var id: Int? = 0

    @SerializedName("voucher_id")
    var voucherId: String? = null

    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("acquirement_id")
    var acquirementId: String? = null

    @SerializedName("voucher_map_id")
    var voucherMapId: String? = null

    @SerializedName("remaining_expired_time")
    var remainingExpiredTime: String? = null

    @SerializedName("url_checkout")
    var urlCheckout: String? = null

    var status: String? = null

    var uuid: String? = null

    @SerializedName("expired_time")
    var expiredTime: String? = null

    @SerializedName("payment_method")
    var paymentMethod: String? = null

    @SerializedName("merchant_trans_id")
    var merchantTransId: String? = null

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("created_at_milli")
    var createdAtMilli: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null

    @SerializedName("price")
    var price: Double? = 0.0
}
