/*
 * Holds one product from JSON and can render its price as display text, through a string resource
 * when Resources are given. It is both Serializable and annotated for Parceler, so it can travel
 * either way.
 */
package com.beltara.ramayanapoinapp.entity

import android.content.res.Resources
import com.google.gson.annotations.SerializedName
import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.utils.NumberUtils
import org.parceler.Parcel
import java.io.Serializable

@Parcel
class Product : Serializable {
    var id: Int = 0
    var type: String? = null
    @SerializedName(value = "name")
    var title: String? = null
    var qty: Int = 0
    @SerializedName(value = "price")
    var price: Double = 0.toDouble()
    @SerializedName(value = "image")
    var imgUrl: String? = null
    var description: String? = null
    @SerializedName(value = "zones")
    var zones: String? = null
    @SerializedName(value = "start_date")
    var validDate: String? = null
    @SerializedName(value = "end_date")
    var expiredDate: String? = null
    @SerializedName(value = "max_buy")
    var maxBuyQty: Int? = null

    /**
     * With null res this returns the raw double text, so 15000.0 gives "15000.0". Otherwise the
     * NumberUtils result for the float-converted price goes into my_profile_dana_balance. The
     * formatting runs even when res is null.
     */
    fun getFormattedPrice(res: Resources?): String {
        val v = NumberUtils.formatNumber(price.toFloat())
        return if (res == null) {
            java.lang.Double.toString(price)
        } else {
            res.getString(R.string.my_profile_dana_balance, v)
        }
    }
}
