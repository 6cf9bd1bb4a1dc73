/*
 * Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps, which works only through
 * the device's Google Play services app). Takes the markers and camera moves that the map screens
 * make with addMarker, moveCamera and animateCamera; it draws no tiles, so none of them shows.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options);
    }

    public void moveCamera(CameraUpdate update) {
    }

    public void animateCamera(CameraUpdate update) {
    }
}
