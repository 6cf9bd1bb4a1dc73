/*
 * Stand-in for com.google.android.gms.location.LocationResult (play-services-location, which works
 * only through the device's Google Play services app). Only getLastLocation, which
 * utils/LocationUtils.kt reads.
 */
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {

    private final List<Location> mLocations;

    LocationResult(List<Location> locations) {
        mLocations = locations;
    }

    /** The newest of the delivered locations. */
    public Location getLastLocation() {
        return mLocations.isEmpty() ? null : mLocations.get(mLocations.size() - 1);
    }
}
