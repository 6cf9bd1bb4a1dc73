/*
 * Gson model of a version entry, where JSON is_forced maps onto force.
 */
package com.beltara.ramayanapoinapp.entity

import com.google.gson.annotations.SerializedName

class Latest {
    @SerializedName("is_forced")
    var force: String? = null
    var version: String? = null
    var code: String? = null
}
