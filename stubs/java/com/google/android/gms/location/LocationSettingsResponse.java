/*
 * Stand-in for com.google.android.gms.location.LocationSettingsResponse (play-services-location,
 * which works only through the device's Google Play services app). Only getLocationSettingsStates,
 * which utils/LocationUtils.kt reads.
 */
package com.google.android.gms.location;

public class LocationSettingsResponse {

    private final LocationSettingsStates mStates;

    LocationSettingsResponse(LocationSettingsStates states) {
        mStates = states;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return mStates;
    }
}
