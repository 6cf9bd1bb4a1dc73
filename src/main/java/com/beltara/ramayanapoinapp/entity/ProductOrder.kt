/*
 * Models one order whose properties Gson fills from JSON under the SerializedName keys;
 * ProductOrder$$Parcelable copies these properties by their Kotlin names as strings, so renaming a
 * property means updating that wrapper too.
 */
package com.beltara.ramayanapoinapp.entity

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
class ProductOrder {

    @SerializedName("created_at")
    var createdAt:String?= null
    var id: Int = 0
    @SerializedName("total_price")
    var totalPrice: Int = 0
    @SerializedName("total_quantity")
    var totalQty: Int = 0
    var products: List<Product> = ArrayList()
    @SerializedName("message")
    var note: String = ""
    @SerializedName("status")
    var status: String = "pending"
    @SerializedName("transaction_no")
    var orderNumber: String = ""
    @SerializedName("district")
    var district: String = ""
    @SerializedName("post_code")
    var zipCode: String = ""
    @SerializedName("phone_no")
    var phoneNumber: String = ""
}
