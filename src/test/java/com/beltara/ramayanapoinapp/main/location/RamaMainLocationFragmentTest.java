/*
 * Drives the main screen's location tab through Robolectric against the test backend and checks
 * the outlet list by its titles. Each test opens the tab signed in, either through openLocationTab
 * or with permissions changed first. It then waits in showsOutlets, which polls until the list's
 * wrapped adapter holds exactly the expected titles in order. BY_DISTANCE is the order expected
 * when a device location is known. The two tests without a location expect another fixed order and
 * hidden distance labels.
 */
package com.beltara.ramayanapoinapp.main.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import com.beltara.ramayanapoinapp.location_maps.RamaLocationMapActivity;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The location tab: outlets by distance, paging (also after a reload), island grid, search, and the GPS-off dialog. */
public class RamaMainLocationFragmentTest extends RamaTestCase {
    /** The seeded outlets, nearest to the device in central Jakarta first. */
    private static final String[] BY_DISTANCE = {"Ramayana Sabang", "Ramayana Bekasi", "Ramayana Depok", "Ramayana Bogor",
            "Ramayana Bandung", "Ramayana Semarang", "Ramayana Palembang", "Ramayana Surabaya", "Ramayana Pontianak",
            "Ramayana Padang", "Ramayana Balikpapan", "Ramayana Makassar", "Ramayana Medan"};

    @Test
    public void listsOutletsByDistanceAndFiltersByIslandAndSearch() {
        // Opening the tab only checks that the fragment is in the frame; showsOutlets below does
        // the waiting for rows.
        ActivityController<RamaMainActivity> main = openLocationTab();
        ListView list = main.get().findViewById(R.id.locationlist);
        // The first page holds ten outlets, so Arrays.copyOf keeps the nearest ten of the thirteen
        // in their order.
        showsOutlets(list, Arrays.copyOf(BY_DISTANCE, 10));
        // frames() runs before a child row is read, since getChildAt returns only views the
        // ListView has laid out.
        frames();
        // Child 1 is read, not child 0, because child positions count the list's header views that
        // hold the search box and the island grid.
        assertEquals("0.8 km", text(list.getChildAt(1), R.id.tv_distance));
        // Selecting the last position is the scroll that asks for the next page; after it all
        // thirteen outlets must be listed.
        list.setSelection(list.getCount() - 1);
        showsOutlets(list, BY_DISTANCE);

        // Back from a store's map the tab loads again from page 1, and its paging still reaches every outlet.
        list.performItemClick(list.getChildAt(1), 1, 0);
        // The click on the first outlet row has to open the map activity.
        started(RamaLocationMapActivity.class);
        // The lifecycle is walked in the order the system uses when the map screen closes; the
        // test keeps using the same ListView, so it relies on that view staying attached.
        main.pause().stop().restart().start().resume();
        showsOutlets(list, BY_DISTANCE);

        // The search box is one of the list's header views, so it is found through the list rather
        // than the activity.
        EditText search = list.findViewById(R.id.et_location_search);
        search.setText("ramayana p");
        // The query is submitted through the Done editor action.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Matching ignores case: the lower-case query finds the three outlets whose next word
        // starts with P, still in distance order.
        showsOutlets(list, "Ramayana Palembang", "Ramayana Pontianak", "Ramayana Padang");
        frames();
        ((GridView) list.findViewById(R.id.gv_location_island)).getChildAt(0).findViewById(R.id.tv_label).performClick();
        // Tapping the first island label gives that island's outlets instead of the search
        // results, so Medan appears and Pontianak drops out.
        showsOutlets(list, "Ramayana Palembang", "Ramayana Padang", "Ramayana Medan");
        // Choosing an island also empties the search field.
        assertEquals("", search.getText().toString());
    }

    /** A second page that fails shows its error, and the next scroll asks for that page again. */
    @Test
    public void failedPageIsAskedForAgain() {
        RamaMainActivity main = openLocationTab().get();
        ListView list = main.findViewById(R.id.locationlist);
        showsOutlets(list, Arrays.copyOf(BY_DISTANCE, 10));
        // The next outlets request fails, which is the second page asked for by the scroll below.
        backend.failNext("outlets");
        list.setSelection(list.getCount() - 1);
        // Waits until the dialog tagged error shows a message.
        idleUntil("the error", () -> dialogText(main, "error", R.id.tv_msg) != null);
        list.setSelection(0);
        // Going to the top and back to the end makes the list reach its last row again, which is
        // what asks for the failed page once more.
        frames();
        list.setSelection(list.getCount() - 1);
        // All thirteen outlets show only if the retried page loaded.
        showsOutlets(list, BY_DISTANCE);
    }

    @Test
    public void gpsOffOffersTheSettingsOrGoesOnWithoutALocation() {
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With both the GPS and network providers off, the device has no location source, which is
        // what brings up the location dialog.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        RamaMainActivity main = openLocationTab().get();
        assertEquals("Lokasi Tidak Aktif", gpsDialog(main));
        // The dialog's positive button has to open the system location settings screen.
        tapDialog(main, "dialog_location", R.id.btn_action);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());

        // The tab, opened again with GPS still off, asks again.
        openTab(main, RamaMainActivity.MENU_HOME);
        // Leaving for home and selecting the tab again runs the location check anew.
        openTab(main, RamaMainActivity.MENU_LOCATION);
        assertEquals("Lokasi Tidak Aktif", gpsDialog(main));
        // The negative button goes on without a location.
        tapDialog(main, "dialog_location", R.id.btn_action_no);
        ListView list = main.findViewById(R.id.locationlist);
        // Without a location the first page is a different fixed order of ten, not sorted by
        // distance.
        showsOutlets(list, "Ramayana Sabang", "Ramayana Bogor", "Ramayana Medan", "Ramayana Makassar", "Ramayana Balikpapan",
                "Ramayana Bekasi", "Ramayana Depok", "Ramayana Bandung", "Ramayana Semarang", "Ramayana Surabaya");
        frames();
        // The distance label of an outlet row is hidden when there is no location.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_distance).getVisibility());
    }

    /** The tab's location request cancelled (empty results, as the system answers then): the outlets come without distance. */
    @Test
    public void cancelledLocationRequestListsOutletsWithoutDistance() {
        // The controller starts signed in without the tab, so permissions are denied before the
        // tab asks for them.
        ActivityController<RamaMainActivity> main = startSignedInController(MEMBER_PHONE, true);
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        openTab(main.get(), RamaMainActivity.MENU_LOCATION);
        // The tab's request is read back from the shadow activity.
        ShadowActivity.PermissionsRequest asked = shadowOf(main.get()).getLastRequestedPermission();
        assertEquals(45, asked.requestCode & 0xffff); // the fragment's code, under the support library's fragment index
        // Empty permission and result arrays are a cancelled request; the full request code is
        // passed so the activity can route the result to the fragment.
        main.get().onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        ListView list = main.get().findViewById(R.id.locationlist);
        showsOutlets(list, "Ramayana Sabang", "Ramayana Bogor", "Ramayana Medan", "Ramayana Makassar", "Ramayana Balikpapan",
                "Ramayana Bekasi", "Ramayana Depok", "Ramayana Bandung", "Ramayana Semarang", "Ramayana Surabaya");
        frames();
        // The distance label is hidden here too, as in the GPS-off test.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_distance).getVisibility());
    }

    /**
     * Starts signed in, switches to the location tab and checks that a RamaMainLocationFragment
     * fills the frame; the controller is returned so tests can drive the lifecycle.
     */
    private static ActivityController<RamaMainActivity> openLocationTab() {
        ActivityController<RamaMainActivity> main = startSignedInController(MEMBER_PHONE, true);
        openTab(main.get(), RamaMainActivity.MENU_LOCATION);
        frames();
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.frame_main) instanceof RamaMainLocationFragment);
        return main;
    }

    /** The GPS dialog's title, once it shows. */
    private static String gpsDialog(RamaMainActivity main) {
        idleUntil("the GPS dialog", () -> dialogText(main, "dialog_location", R.id.tv_title) != null);
        // The title is read again once the wait has seen it.
        return dialogText(main, "dialog_location", R.id.tv_title);
    }

    private static void showsOutlets(ListView list, String... names) {
        List<String> expected = Arrays.asList(names);
        List<String> shown = new ArrayList<>();
        // The condition may run many times before it holds, so shown is rebuilt from scratch on
        // each run.
        idleUntil("outlets " + expected, () -> {
            shown.clear();
            // Unwrapping the HeaderViewListAdapter leaves the header rows out of the count.
            ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            for (int i = 0; i < adapter.getCount(); i++) shown.add(((Locations) adapter.getItem(i)).getTitle());
            // List.equals compares element by element, so the right outlets in the wrong order
            // keep the wait going.
            return shown.equals(expected);
        });
    }
}
