/*
 * Stand-in for com.google.android.gms.location.LocationCallback (play-services-location, which
 * works only through the device's Google Play services app). The two methods utils/LocationUtils.kt
 * overrides; FusedLocationProviderClient calls them.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
