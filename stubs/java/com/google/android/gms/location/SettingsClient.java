/*
 * Stand-in for com.google.android.gms.location.SettingsClient (play-services-location, which works
 * only through the device's Google Play services app). checkLocationSettings answers from the
 * platform's LocationManager, as utils/LocationUtils.kt asks.
 */
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Process;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {

    private final Context mContext;

    SettingsClient(Context context) {
        mContext = context;
    }

    /**
     * Fails with RESOLUTION_REQUIRED when no enabled provider serves one of the requests; otherwise
     * succeeds with the GPS states.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        for (LocationRequest locationRequest : request.requests) {
            if (FusedLocationProviderClient.providersFor(manager, locationRequest).isEmpty()) {
                return Tasks.forException(new ApiException(new Status(CommonStatusCodes.RESOLUTION_REQUIRED)));
            }
        }
        boolean gpsPresent = manager.getAllProviders().contains(LocationManager.GPS_PROVIDER);
        boolean gpsUsable = gpsPresent && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && mContext.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(),
                Process.myUid()) == PackageManager.PERMISSION_GRANTED;
        return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsStates(gpsPresent, gpsUsable)));
    }
}
