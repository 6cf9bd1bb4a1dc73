/*
 * Gson model of one location record with a title, an address, a single latlng string and
 * info-window text under two keys. @SerializedName supplies the JSON key wherever it differs from
 * the property name.
 */
package com.beltara.ramayanapoinapp.entity

import com.google.gson.annotations.SerializedName

class LocationDetail {
    var id: Int? = 0

    @SerializedName("title")
    var title: String? = null

    @SerializedName("address")
    var address: String? = null

    @SerializedName("latlng")
    var latLang: String? = null

    var timeOpen: String? = null

    @SerializedName("info_window")
    var infoWindow: String? = null

    @SerializedName("info_window_md")
    var infoWindowMd: String? = null

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null

}
