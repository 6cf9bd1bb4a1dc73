/*
 * Holds a user's voucher record that Gson parses, with SerializedName mapping snake_case keys such
 * as voucher_id and user_id. The nested DetailMyVoucher comes from the JSON key voucher. @Parcel
 * lets MyVoucher$$Parcelable carry it between components.
 */
package com.beltara.ramayanapoinapp.entity

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
class MyVoucher {

    @SerializedName("voucher_id")
    var voucherId: String? = null

    @SerializedName("voucher_image")
    var imgUrl: String? = null

    @SerializedName("redeem_date")
    var redeemDate: String? = null

    @SerializedName("use_date")
    var useDate: String? = null

    @SerializedName("voucher")
    var detailVoucher: DetailMyVoucher? = null

    @SerializedName("buy_date")
    var buyDate : String? = null

    @SerializedName("store_name_transaction")
    var storeNameTransaction: String? = null

    var type: String? = null

    /**
     * id and userId start at 0 rather than null, so an unfilled instance parcels them as present
     * values.
     */
    var id: Int? = 0

    @SerializedName("user_id")
    var userId: Int? = 0

    @SerializedName("remaining_time")
    var remainingTime: String? = null

    var status: String? = null

}
