/*
 * Plain data holder for one benefit, whose descriptionMd and sortOrder map to Gson keys;
 * Benefit$$Parcelable parcels it field by field.
 */
package com.beltara.ramayanapoinapp.entity

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel
class Benefit {
    var id : Int?= 0
    var title: String? = null
    var description: String? = null

    @SerializedName("description_md")
    var descriptionMd: String? = null

    @SerializedName("sort_order")
    var sortOrder : Int?= 0
}
