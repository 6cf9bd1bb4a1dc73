/*
 * Tests for the merchant list, reached from the settings tab or launched directly, with or without
 * a category extra. Each test waits with showsMerchants until the adapter's titles equal an exact
 * ordered list, and reads the backend's request log to see which pages were asked for. Filters
 * come from the category chips, from the location and sort spinners applied by the filter button,
 * and from the search text in the same filter overlay. The screen's mIsEmpty field marks that a
 * page came back empty, and the last test checks that a new filter pages again after that.
 */
package com.beltara.ramayanapoinapp.privilege;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.entity.Privilege;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The merchant list: chips, location and sort spinners, search text, paging and the empty list. */
public class RamaPrivilegeActivityTest extends RamaTestCase {

    @Test
    public void filtersPagesAndEmptiesTheMerchantList() {
        RamaPrivilegeActivity screen = fromSettings(startSignedIn(MEMBER_PHONE), R.id.setting_merchants, RamaPrivilegeActivity.class);
        ListView list = screen.findViewById(R.id.lv_privilege);
        showsMerchants(list, "Kopi Nusantara", "Salon Cantik", "Bioskop Rakyat", "Bakmi Ayam Jaya");
        // The first page has four merchants, and the list still asks for page two.
        idleUntil("the next page", () -> backend.requests().contains("GET merchants?page=2"));

        Spinner location = screen.findViewById(R.id.spinner_privilege_location);
        Spinner sort = screen.findViewById(R.id.spinner_privilege_sort);
        // Four locations load, and the preselected one is the "Semua Lokasi" entry of the
        // adapter's data.
        idleUntil("regions", () -> location.getCount() == 4);
        assertEquals("Semua Lokasi", ((RamaPrivilegeLocationAdapter) location.getAdapter()).getData()
                .get(location.getSelectedItemPosition()).getTitle());
        // The overlay is opened first, then location 1 and sort 2 are picked. The filter button
        // applies them, and the list becomes these two merchants in this order.
        screen.findViewById(R.id.rl_privilege_filter).performClick();
        frames();
        location.setSelection(1);
        sort.setSelection(2);
        frames();
        screen.findViewById(R.id.btn_privilege_filter).performClick();
        showsMerchants(list, "Bakmi Ayam Jaya", "Kopi Nusantara");
        frames();
        // Applying the filter hides the overlay.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_privilege_filter_overlay).getVisibility());

        chip(screen, 2).performClick();
        // Passing no titles waits for an empty adapter.
        showsMerchants(list);
        frames();
        // The ListView must also drop every row view it had drawn, not only report an empty
        // adapter.
        assertEquals("rows left on the empty list", 0, list.getChildCount());
    }

    @Test
    public void opensOnTheCategoryChosenOnHomeAndSearches() {
        // Category 1 is put in the extra as the home screen would, so the list opens already
        // filtered to that category's two merchants.
        Intent fromHome = new Intent(app(), RamaPrivilegeActivity.class).putExtra(RamaPrivilegeActivity.TAG_CATEGORY, 1);
        RamaPrivilegeActivity screen = launch(RamaPrivilegeActivity.class, fromHome);
        ListView list = screen.findViewById(R.id.lv_privilege);
        showsMerchants(list, "Kopi Nusantara", "Bakmi Ayam Jaya");
        idleUntil("chips", () -> ((RecyclerView) screen.findViewById(R.id.rv_privilege_category)).getChildCount() == 3);
        frames();
        TextView kuliner = chip(screen, 0).findViewById(R.id.tv_privilege_category);
        assertEquals("Kuliner", kuliner.getText().toString());
        // Chip 0 is Kuliner, the chip for category 1, and it is drawn in theme_yellow_x as the
        // chosen one.
        assertEquals(screen.getColor(R.color.theme_yellow_x), kuliner.getCurrentTextColor());
        // Page two of this category is empty, which sets mIsEmpty.
        idleUntil("the empty page 2", () -> screen.mIsEmpty);

        screen.findViewById(R.id.rl_privilege_filter).performClick();
        frames();
        ((EditText) screen.findViewById(R.id.et_privilege_filter_search)).setText("bakmi");
        // The search text is applied by the same filter button and narrows the category list to
        // one merchant.
        screen.findViewById(R.id.btn_privilege_filter).performClick();
        showsMerchants(list, "Bakmi Ayam Jaya");
    }

    /** One empty page ends paging for that filter only: a new filter pages again. */
    @Test
    public void pagesAgainAfterAnEmptyPage() {
        RamaPrivilegeActivity screen = launch(RamaPrivilegeActivity.class);
        ListView list = screen.findViewById(R.id.lv_privilege);
        showsMerchants(list, "Kopi Nusantara", "Salon Cantik", "Bioskop Rakyat", "Bakmi Ayam Jaya");
        idleUntil("the empty page 2", () -> screen.mIsEmpty);
        idleUntil("chips", () -> ((RecyclerView) screen.findViewById(R.id.rv_privilege_category)).getChildCount() == 3);

        chip(screen, 0).performClick();
        showsMerchants(list, "Kopi Nusantara", "Bakmi Ayam Jaya");
        frames();
        // mIsEmpty was set by the unfiltered list, yet the chip's new filter asks for page 2
        // again, with category=1 in the query.
        idleUntil("page 2 of the category", () -> backend.requests().contains("GET merchants?page=2&category=1"));
    }

    private static View chip(RamaPrivilegeActivity screen, int position) {
        RecyclerView chips = screen.findViewById(R.id.rv_privilege_category);
        // A RecyclerView binds holders lazily, so this waits until the holder at that adapter
        // position exists before returning its view.
        idleUntil("chip " + position, () -> chips.findViewHolderForAdapterPosition(position) != null);
        return chips.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void showsMerchants(ListView list, String... titles) {
        List<String> expected = Arrays.asList(titles);
        List<String> shown = new ArrayList<>();
        // The titles are rebuilt from the adapter on each poll and cleared first, so a retry never
        // keeps rows from the previous one. The comparison is exact and in order.
        idleUntil("merchants " + expected, () -> {
            shown.clear();
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) shown.add(((Privilege) adapter.getItem(i)).getTitle());
            return shown.equals(expected);
        });
    }
}
