/*
 * Stand-in for com.google.android.gms.location.LocationRequest (play-services-location, which works
 * only through the device's Google Play services app). Only what utils/LocationUtils.kt sets.
 */
package com.google.android.gms.location;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private int priority;
    private long interval;
    private long fastestInterval;
    private int numUpdates = Integer.MAX_VALUE;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long millis) {
        interval = millis;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public void setFastestInterval(long millis) {
        fastestInterval = millis;
    }

    public int getNumUpdates() {
        return numUpdates;
    }

    /**
     * This stub keeps zero or negative counts, where play-services-location throws
     * IllegalArgumentException for them.
     */
    public void setNumUpdates(int numUpdates) {
        this.numUpdates = numUpdates;
    }
}
