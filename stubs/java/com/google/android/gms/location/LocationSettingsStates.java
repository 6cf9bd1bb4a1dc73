/*
 * Stand-in for com.google.android.gms.location.LocationSettingsStates (play-services-location,
 * which works only through the device's Google Play services app). Only the two GPS states that
 * utils/LocationUtils.kt reads.
 */
package com.google.android.gms.location;

public final class LocationSettingsStates {

    private final boolean mGpsPresent;
    private final boolean mGpsUsable;

    LocationSettingsStates(boolean gpsPresent, boolean gpsUsable) {
        mGpsPresent = gpsPresent;
        mGpsUsable = gpsUsable;
    }

    /** The device has a GPS provider. */
    public boolean isGpsPresent() {
        return mGpsPresent;
    }

    /** The GPS provider is enabled and the app holds fine location permission. */
    public boolean isGpsUsable() {
        return mGpsUsable;
    }
}
