/*
 * Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps, which works only
 * through the device's Google Play services app): a camera move that CameraUpdateFactory makes and
 * GoogleMap takes; no map is drawn, so it holds nothing.
 */
package com.google.android.gms.maps;

public final class CameraUpdate {

    CameraUpdate() {
    }
}
