/*
 * Stand-in for com.google.android.gms.location.LocationServices (play-services-location, which works
 * only through the device's Google Play services app). The two factories utils/LocationUtils.kt
 * calls.
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
