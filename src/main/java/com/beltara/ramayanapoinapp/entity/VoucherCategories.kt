/*
 * Voucher category; Gson fills image from the JSON key category_icon.
 */
package com.beltara.ramayanapoinapp.entity

import com.google.gson.annotations.SerializedName

class VoucherCategories {
    var name : String? = null
    var id : Int?  = 0
    @SerializedName( "category_icon")
    var image : String? = null
    var test = "asd"
}
