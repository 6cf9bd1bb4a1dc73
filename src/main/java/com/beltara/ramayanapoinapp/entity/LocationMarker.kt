/*
 * Gson model of a map marker for a merchant location, with coordinates, distance and info-window
 * text under two JSON keys. Non-null defaults mean that missing keys leave 0 or empty strings.
 */
package com.beltara.ramayanapoinapp.entity

import com.google.gson.annotations.SerializedName

class LocationMarker {
    @SerializedName("location_id")
    var locationId : Int = 0

    @SerializedName("image_upload")
    var image : String? = null

    @SerializedName("latitude")
    var lat: Double = 0.0

    @SerializedName("longitude")
    var lng: Double = 0.0

    @SerializedName("distance")
    var distance: Double = 0.0

    @SerializedName("merchant_category")
    var merchantCategory : String? = null

    @SerializedName("merchant_name")
    var merchantName : String? = null

    @SerializedName("merchant_id")
    var merchantId : Int = 0

    @SerializedName("name")
    var name: String = ""

    @SerializedName("address")
    var address: String = ""

    @SerializedName("info_window_md")
    var infoWindowTxt: String = ""

    @SerializedName("info_window")
    var infoWindowHTML: String = ""

    /**
     * Rounds to one decimal in the default locale and appends "km" with no unit conversion, so
     * 3.26 gives "3.3 km", or "3,3 km" where the locale uses a decimal comma.
     */
    fun getFormattedDistance(): String {
        return String.format("%.1f km", distance)
    }
}
