/*
 * A test that opens the first merchant from the list and checks the header texts, the three tab
 * titles and the HTML each web page fragment was given. It then selects the Lokasi tab and waits
 * until the map fragment asks the backend for that merchant's outlets. The helpers find pager
 * fragments by class once their views exist, and read back the data loaded into their WebView
 * through Robolectric's shadow.
 */
package com.beltara.ramayanapoinapp.privilege.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ListView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.dealspromo.detail.description.RamaDetailDescriptionFragment;
import com.beltara.ramayanapoinapp.dealspromo.detail.touse.RamaDetailHowUseFragment;
import com.beltara.ramayanapoinapp.privilege.RamaPrivilegeActivity;
import com.beltara.ramayanapoinapp.privilege.detail.map.RamaDetailMapFragment;

import org.junit.Test;

/** A merchant opened from the list: description, terms, and the Lokasi tab with its map. */
public class RamaPrivilegeDetailActivityTest extends RamaTestCase {

    @Test
    public void showsDescriptionTermsAndTheOutletsMap() {
        RamaPrivilegeActivity list = launch(RamaPrivilegeActivity.class);
        ListView rows = list.findViewById(R.id.lv_privilege);
        idleUntil("merchants", () -> rows.getAdapter().getCount() == 4);
        // performItemClick runs the list's item click handler for position 0 without needing a row
        // view.
        rows.performItemClick(null, 0, 0);
        RamaPrivilegeDetailActivity screen = follow(RamaPrivilegeDetailActivity.class);

        assertEquals("Kopi Nusantara", text(screen, R.id.tv_desc));
        assertEquals("Diskon 30% semua minuman", text(screen, R.id.tv_discount_text));
        TabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Deskripsi", tabs.getTabAt(0).getText().toString());
        assertEquals("T&C", tabs.getTabAt(1).getText().toString());
        assertEquals("Lokasi", tabs.getTabAt(2).getText().toString());
        // The description and terms are compared as the HTML given to loadDataWithBaseURL, not as
        // rendered text.
        assertEquals("Kedai kopi lokal.", shownHtml(screen, RamaDetailDescriptionFragment.class));
        assertEquals("Tunjukkan kartu member atau barcode ke kasir.", shownHtml(screen, RamaDetailHowUseFragment.class));

        // The Lokasi tab's map asks for the merchant's outlets once it is ready (it draws no tiles here).
        tabs.getTabAt(2).select();
        page(screen, RamaDetailMapFragment.class);
        // The outlets request carries merchant id 1 in its path.
        idleUntil("the outlets", () -> backend.requests().contains("GET merchants/maps/1"));
    }

    private static String shownHtml(RamaPrivilegeDetailActivity screen, Class<? extends Fragment> page) {
        WebView web = page(screen, page).getView().findViewById(R.id.webview);
        // Robolectric's shadow records the last call to loadDataWithBaseURL, and its data field is
        // the HTML string.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** The pager's page of that kind, once its view exists. */
    private static <T extends Fragment> T page(RamaPrivilegeDetailActivity screen, Class<T> kind) {
        // A one-element array lets the lambda store the fragment, since a lambda cannot assign a
        // local variable.
        Object[] page = new Object[1];
        idleUntil(kind.getSimpleName(), () -> {
            // A fragment without a view is skipped, since the pager can create fragments before
            // their views. If several match, the last one in the manager's list wins.
            for (Fragment f : screen.getSupportFragmentManager().getFragments())
                if (kind.isInstance(f) && f.getView() != null) page[0] = f;
            return page[0] != null;
        });
        return kind.cast(page[0]);
    }
}
