/*
 * Gson maps the snake_case JSON keys named in each SerializedName onto these fields.
 * allMerchantImage and operationalHours start as empty strings rather than null, and referralPoint
 * starts at 0.
 */
package com.beltara.ramayanapoinapp.entity

import com.google.gson.annotations.SerializedName

class Settings {
    @SerializedName("minigame_background")
    var minigameBg: String? = null

    @SerializedName("all_merchant_cover")
    var allMerchantImage: String = ""

    @SerializedName("appbar_background")
    var appbarBg: String? = null

    @SerializedName("operational_hours")
    var operationalHours: String = ""

    @SerializedName("privacy_description")
    var privacy: String? = null

    @SerializedName("term_description")
    var termCondition: String? = null

    @SerializedName("customer_service_phone")
    var servicePhone: String? = null

    @SerializedName("customer_service_whatsapp")
    var serviceWA: String? = null

    @SerializedName("customer_service_email")
    var serviceEmail: String? = null

    /**
     * Without a SerializedName, Gson matches this field to a JSON key named id.
     */
    var id: String? = null

    @SerializedName("register_points")
    var referralPoint: Int = 0

}
