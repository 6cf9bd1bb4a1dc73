/*
 * Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps, which works only
 * through the device's Google Play services app). A marker GoogleMap.addMarker placed, with the
 * getPosition and showInfoWindow that location_maps/RamaLocationMapActivity calls, and getTitle
 * and isInfoWindowShown that tests read. Like a map, it shows one info window at a time among the
 * markers of its map.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final MarkerOptions mOptions;
    private final List<Marker> mMapMarkers;
    private boolean mInfoWindowShown;

    /**
     * mapMarkers is the list of the map's markers, this one included.
     */
    public Marker(MarkerOptions options, List<Marker> mapMarkers) {
        mOptions = options;
        mMapMarkers = mapMarkers;
    }

    public LatLng getPosition() {
        return mOptions.position;
    }

    public String getTitle() {
        return mOptions.title;
    }

    public boolean isInfoWindowShown() {
        return mInfoWindowShown;
    }

    public void showInfoWindow() {
        for (Marker marker : mMapMarkers) {
            marker.mInfoWindowShown = false;
        }
        mInfoWindowShown = true;
    }
}
