/*
 * Captures List<LocationMarker> as a runtime Type for Gson deserialization.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.reflect.TypeToken
import com.beltara.ramayanapoinapp.entity.LocationMarker

class LocationMarkerTypeToken :TypeToken<List<LocationMarker>>() {
}
