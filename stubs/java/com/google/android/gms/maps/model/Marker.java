/*
 * Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps, which works only
 * through the device's Google Play services app). A marker GoogleMap.addMarker placed, with the
 * getPosition and showInfoWindow that location_maps/RamaLocationMapActivity calls; no map is drawn,
 * so its info window shows nothing.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final MarkerOptions mOptions;

    public Marker(MarkerOptions options) {
        mOptions = options;
    }

    public LatLng getPosition() {
        return mOptions.position;
    }

    public void showInfoWindow() {
    }
}
