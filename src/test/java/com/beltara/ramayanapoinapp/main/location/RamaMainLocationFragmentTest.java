package com.beltara.ramayanapoinapp.main.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.entity.Locations;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The location tab: outlets by distance, island grid, search, paging, and the GPS-off dialog. */
public class RamaMainLocationFragmentTest extends RamaTestCase {

    @Test
    public void listsOutletsByDistanceAndFiltersByIslandAndSearch() {
        RamaMainActivity main = openLocationTab();
        ListView list = main.findViewById(R.id.locationlist);
        showsOutlets(list, "Ramayana Sabang", "Ramayana Bogor", "Ramayana Balikpapan", "Ramayana Makassar", "Ramayana Medan");
        frames();
        assertEquals("0.8 km", text(list.getChildAt(1), R.id.tv_distance));
        idleUntil("the next page", () -> backend.requests().contains(
                "GET outlets?page=2&show=10&lat=-6.1862&lng=106.8341"));

        EditText search = list.findViewById(R.id.et_location_search);
        search.setText("bogor");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        showsOutlets(list, "Ramayana Bogor");
        frames();
        ((GridView) list.findViewById(R.id.gv_location_island)).getChildAt(0).findViewById(R.id.tv_label).performClick();
        showsOutlets(list, "Ramayana Medan");
        assertEquals("", search.getText().toString());
    }

    @Test
    public void gpsOffOffersTheSettingsOrGoesOnWithoutALocation() {
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        RamaMainActivity main = openLocationTab();
        assertEquals("Lokasi Tidak Aktif", gpsDialog(main));
        tapDialog(main, "dialog_location", R.id.btn_action);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());

        // The tab, opened again with GPS still off, asks again.
        openTab(main, RamaMainActivity.MENU_HOME);
        openTab(main, RamaMainActivity.MENU_LOCATION);
        assertEquals("Lokasi Tidak Aktif", gpsDialog(main));
        tapDialog(main, "dialog_location", R.id.btn_action_no);
        ListView list = main.findViewById(R.id.locationlist);
        showsOutlets(list, "Ramayana Sabang", "Ramayana Bogor", "Ramayana Medan", "Ramayana Makassar", "Ramayana Balikpapan");
        frames();
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_distance).getVisibility());
    }

    private static RamaMainActivity openLocationTab() {
        RamaMainActivity main = startSignedIn(MEMBER_PHONE);
        openTab(main, RamaMainActivity.MENU_LOCATION);
        frames();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_main) instanceof RamaMainLocationFragment);
        return main;
    }

    /** The GPS dialog's title, once it shows. */
    private static String gpsDialog(RamaMainActivity main) {
        idleUntil("the GPS dialog", () -> dialogText(main, "dialog_location", R.id.tv_title) != null);
        return dialogText(main, "dialog_location", R.id.tv_title);
    }

    private static void showsOutlets(ListView list, String... names) {
        List<String> expected = Arrays.asList(names);
        List<String> shown = new ArrayList<>();
        idleUntil("outlets " + expected, () -> {
            shown.clear();
            ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            for (int i = 0; i < adapter.getCount(); i++) shown.add(((Locations) adapter.getItem(i)).getTitle());
            return shown.equals(expected);
        });
    }
}
