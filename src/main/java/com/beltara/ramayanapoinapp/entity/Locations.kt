/*
 * Holds one location record that Gson fills from JSON; SerializedName keys such as "latlng" and
 * "name" go into latLang and title. @Parcel lets Locations$$Parcelable carry it between Android
 * components.
 */
package com.beltara.ramayanapoinapp.entity

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import unnamed.StringUtils

@Parcel
class Locations {

    @SerializedName("latlng")
    var latLang : String? = null

    var latitude: Double = 0.toDouble()
    var longitude: Double = 0.toDouble()

    @SerializedName("name")
    var title: String = ""

    @SerializedName("store_code")
    var storeCode : String? = null

    @SerializedName("info_window")
    var infoWindow : String? = null

    @SerializedName("info_window_md")
    var infoWindowMd : String? = null

    var distance : Double? = null

    var id: Int? = 0

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null

    var timeOpen: String? = null

    var address: String? = null

    /**
     * Returns an empty string when distance is null, otherwise the result of
     * StringUtils.coolNumberFormat followed by " km". The !! is needed because a mutable property
     * cannot be smart-cast.
     */
    fun getFormattedDistance(): String {
        return if (distance != null) {
            String.format("%s km", StringUtils.coolNumberFormat(distance!!))
        } else {
            ""
        }
    }
}
