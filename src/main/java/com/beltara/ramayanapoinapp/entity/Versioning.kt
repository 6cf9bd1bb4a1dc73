/*
 * Gson reads force_version into a Latest object and under_maintenance as a string.
 */
package com.beltara.ramayanapoinapp.entity

import com.google.gson.annotations.SerializedName

class Versioning {
    @SerializedName("force_version")
    var force: Latest? = null

    @SerializedName("under_maintenance")
    var underMaintenance : String? = null
}
