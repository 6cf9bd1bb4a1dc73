/*
 * Stand-in for com.google.android.gms.location.LocationAvailability (play-services-location, which
 * works only through the device's Google Play services app). Only isLocationAvailable, which
 * utils/LocationUtils.kt reads.
 */
package com.google.android.gms.location;

public final class LocationAvailability {

    private final boolean mAvailable;

    LocationAvailability(boolean available) {
        mAvailable = available;
    }

    public boolean isLocationAvailable() {
        return mAvailable;
    }
}
