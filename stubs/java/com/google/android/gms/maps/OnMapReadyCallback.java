/*
 * Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps, which works only
 * through the device's Google Play services app). SupportMapFragment.getMapAsync calls it.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
