/*
 * Stand-in for com.google.android.gms.maps.model.CameraPosition (play-services-maps, which works
 * only through the device's Google Play services app): where GoogleMap's camera points and how far
 * it is zoomed, as GoogleMap.getCameraPosition reports it.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
