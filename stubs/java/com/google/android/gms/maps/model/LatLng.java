/*
 * Stand-in for com.google.android.gms.maps.model.LatLng (play-services-maps, which works only
 * through the device's Google Play services app). The constructor and the two fields the map
 * screens use.
 */
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
