/*
 * Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps, which works only through
 * the device's Google Play services app). Keeps the markers and the camera that the map screens set
 * with addMarker, moveCamera and animateCamera; it draws no tiles. Tests read them back with
 * getCameraPosition and getMarkers (getMarkers is not in the real API, whose map shows its markers).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    private final List<Marker> mMarkers = new ArrayList<>();
    private LatLng mCameraTarget = new LatLng(0, 0);
    private float mCameraZoom = 2f;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mMarkers);
        mMarkers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            mCameraTarget = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            mCameraZoom = update.zoom;
        }
    }

    /**
     * Nothing is drawn, so the camera takes the animation's end position at once.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(mCameraTarget, mCameraZoom);
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(mMarkers);
    }
}
