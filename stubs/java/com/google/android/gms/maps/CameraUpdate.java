/*
 * Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps, which works only
 * through the device's Google Play services app): a camera move that CameraUpdateFactory makes and
 * GoogleMap takes (a null target or a NaN zoom for the part it leaves as it is).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
