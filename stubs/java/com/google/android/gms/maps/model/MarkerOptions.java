/*
 * Stand-in for com.google.android.gms.maps.model.MarkerOptions (play-services-maps, which works
 * only through the device's Google Play services app). The setters the map screens chain; only the
 * position is kept (Marker.getPosition reads it), as no map is drawn.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        return this;
    }
}
