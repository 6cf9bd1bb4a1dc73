/*
 * Stand-in for com.google.android.gms.maps.SupportMapFragment (play-services-maps, which works only
 * through the device's Google Play services app). A support Fragment whose view is an empty
 * FrameLayout (ui/RamaGMapFragment adds its touch wrapper to it) and whose getMapAsync hands the
 * fragment's one GoogleMap to the callback on the main looper, after the caller has returned.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {

    private final GoogleMap mMap = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(mMap);
            }
        });
    }
}
