package com.beltara.ramayanapoinapp.main.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.entity.Locations;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The location tab: outlets by distance, island grid, search, paging, and the GPS-off dialog. */
public class RamaMainLocationFragmentTest extends RamaTestCase {

    @Test
    public void listsOutletsByDistanceAndFiltersByIslandAndSearch() {
        ActivityController<RamaMainActivity> main = openLocationTab();
        ListView list = main.get().findViewById(R.id.locationlist);
        showsOutlets(list, "Ramayana Sabang", "Ramayana Bogor", "Ramayana Balikpapan", "Ramayana Makassar", "Ramayana Medan");
        frames();
        assertEquals("0.8 km", ((TextView) list.getChildAt(1).findViewById(R.id.tv_distance)).getText().toString());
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
        ActivityController<RamaMainActivity> main = openLocationTab();
        assertEquals("Lokasi Tidak Aktif", dialogText(main, R.id.tv_title));
        dialogView(main, R.id.btn_action).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());

        main.pause().stop().restart().start().resume();
        frames();
        assertEquals("Lokasi Tidak Aktif", dialogText(main, R.id.tv_title));
        dialogView(main, R.id.btn_action_no).performClick();
        ListView list = main.get().findViewById(R.id.locationlist);
        showsOutlets(list, "Ramayana Sabang", "Ramayana Bogor", "Ramayana Medan", "Ramayana Makassar", "Ramayana Balikpapan");
        frames();
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_distance).getVisibility());
    }

    private static ActivityController<RamaMainActivity> openLocationTab() {
        signIn();
        RamaApplication.Companion.getPreferences().removeTutorialGuide();
        ActivityController<RamaMainActivity> main = Robolectric.buildActivity(RamaMainActivity.class).setup();
        ((AHBottomNavigation) main.get().findViewById(R.id.bottom_navigation)).getViewAtPosition(1).performClick();
        frames();
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.frame_main) instanceof RamaMainLocationFragment);
        return main;
    }

    private static View dialogView(ActivityController<RamaMainActivity> main, int id) {
        DialogFragment[] dialog = new DialogFragment[1];
        idleUntil("the GPS dialog", () -> (dialog[0] = (DialogFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag("dialog_location")) != null && dialog[0].getDialog() != null);
        return dialog[0].getDialog().findViewById(id);
    }

    private static String dialogText(ActivityController<RamaMainActivity> main, int id) {
        return ((TextView) dialogView(main, id)).getText().toString();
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
