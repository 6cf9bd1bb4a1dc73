/*
 * Gson target for a merchant category; the JSON key category_icon fills image.
 */
package com.beltara.ramayanapoinapp.entity

import com.google.gson.annotations.SerializedName

class MerchantCategories {
    var id: Int? = 0
    @SerializedName("category_icon")
    var image: String? = null
    var name: String? = null
}
