/*
 * Stores a location as a JSON string and parses latitude or longitude from it anew on each getter
 * call. Default title and coordinates are kept as constants.
 */
package com.beltara.ramayanapoinapp.entity

import org.json.JSONException
import org.json.JSONObject

class PrivilegeLocation {
    companion object {
        const val DEF_TITLE = "Jakarta"
        const val DEF_LATITUDE = -6.173292
        const val DEF_LONGITUDE = 106.841036
    }
    @Throws(JSONException::class)
    fun getLat(): Double {
        // Throws JSONException when latlng does not parse to an object with a numeric lat value.
        return JSONObject(latlng).getDouble("lat")
    }
    @Throws(JSONException::class)
    fun getLng(): Double {
        return JSONObject(latlng).getDouble("lng")
    }
    var latlng: String? = null
}
