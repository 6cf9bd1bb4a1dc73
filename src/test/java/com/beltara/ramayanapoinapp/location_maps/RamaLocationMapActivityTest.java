package com.beltara.ramayanapoinapp.location_maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.entity.LocationMarker;
import com.beltara.ramayanapoinapp.entity.Locations;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;
import com.beltara.ramayanapoinapp.privilege.detail.RamaPrivilegeDetailActivity;
import com.beltara.ramayanapoinapp.ui.RamaGMapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.parceler.Parcels;

import java.util.Collections;

/** A store's map: its info, its marker, the merchants nearby (list and markers), and a merchant's detail. */
public class RamaLocationMapActivityTest extends RamaTestCase {

    @Test
    public void showsTheStoreAndNearbyMerchantsAndOpensOne() {
        signIn();
        RamaApplication.Companion.getPreferences().removeTutorialGuide();
        RamaMainActivity main = launch(RamaMainActivity.class);
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).getViewAtPosition(1).performClick();
        ListView[] list = new ListView[1];
        idleUntil("outlets", () -> (list[0] = main.findViewById(R.id.locationlist)) != null && list[0].getCount() > 1);
        ListView outlets = list[0];
        frames();
        outlets.performItemClick(outlets.getChildAt(1), 1, 0);
        RamaLocationMapActivity screen = follow(RamaLocationMapActivity.class);

        assertEquals("Ramayana Sabang", ((TextView) screen.findViewById(R.id.tv_location_map_name)).getText().toString());
        assertEquals("<b>Ramayana Sabang</b><br>Jl. Sabang No. 1, Jakarta",
                shadowOf((WebView) screen.findViewById(R.id.location_info_window)).getLastLoadData().data);
        GoogleMap map = map(screen);
        idleUntil("merchant markers", () -> map.getMarkers().size() == 3);
        Marker store = map.getMarkers().get(0);
        assertEquals("Ramayana Sabang", store.getTitle());
        assertTrue(store.isInfoWindowShown());
        assertAt(store.getPosition(), -6.185, 106.827);
        assertEquals(17f, map.getCameraPosition().zoom, 0f);
        assertEquals("Kopi Nusantara", map.getMarkers().get(1).getTitle());
        assertAt(map.getMarkers().get(2).getPosition(), -6.186, 106.83);

        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(0, 0)));
        screen.findViewById(R.id.tv_location_map_name).performClick();
        assertAt(map.getCameraPosition().target, -6.185, 106.827);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_location_map_merchants).getVisibility());
        RecyclerView merchants = screen.findViewById(R.id.rv_location_map);
        frames();
        assertEquals(2, merchants.getChildCount());
        assertEquals("Salon Cantik Menteng", ((TextView) merchants.getChildAt(1).findViewById(R.id.tv_adapter_location_map)).getText().toString());
        merchants.getChildAt(1).performClick();
        RamaPrivilegeDetailActivity detail = follow(RamaPrivilegeDetailActivity.class);
        idleUntil("the merchant", () -> "Salon Cantik".equals(((TextView) detail.findViewById(R.id.tv_desc)).getText().toString()));
    }

    /** A merchant marker without a merchant name still stands at its place. */
    @Test
    public void placesAMarkerWithoutTitle() {
        Locations store = new Locations();
        store.setId(1);
        store.setTitle("Ramayana Sabang");
        store.setLatitude(-6.185);
        store.setLongitude(106.827);
        Bundle extras = new Bundle();
        extras.putParcelable(RamaLocationMapActivity.TAG_LOCATIONS, Parcels.wrap(store));
        RamaLocationMapActivity screen = launch(RamaLocationMapActivity.class,
                new Intent(app(), RamaLocationMapActivity.class).putExtras(extras));
        GoogleMap map = map(screen);
        idleUntil("the store marker", () -> !map.getMarkers().isEmpty());

        LocationMarker unnamed = new LocationMarker();
        unnamed.setLat(-6.19);
        unnamed.setLng(106.83);
        screen.setMarkers(Collections.singletonList(unnamed));
        Marker placed = map.getMarkers().get(map.getMarkers().size() - 1);
        assertNotNull("marker position", placed.getPosition());
        assertAt(placed.getPosition(), -6.19, 106.83);
    }

    private static GoogleMap map(RamaLocationMapActivity screen) {
        GoogleMap[] map = new GoogleMap[1];
        ((RamaGMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.locationMap))
                .getMapAsync(googleMap -> map[0] = googleMap);
        idleUntil("the map", () -> map[0] != null);
        return map[0];
    }

    private static void assertAt(LatLng position, double latitude, double longitude) {
        assertEquals(latitude, position.latitude, 1e-6);
        assertEquals(longitude, position.longitude, 1e-6);
    }
}
