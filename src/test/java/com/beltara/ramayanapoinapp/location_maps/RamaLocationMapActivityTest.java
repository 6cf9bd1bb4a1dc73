/*
 * Follows the location tab into one store's map screen by tapping the second outlet in the list.
 * It checks the store name and the HTML last loaded into the info-window WebView, then waits for
 * the nearby-merchant section to become visible. Finally it checks the two merchant rows and opens
 * the second one's privilege detail.
 */
package com.beltara.ramayanapoinapp.location_maps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;
import com.beltara.ramayanapoinapp.privilege.detail.RamaPrivilegeDetailActivity;

import org.junit.Test;

/** A store's map screen from the location tab: its name and info, the merchants nearby, and a merchant's detail. */
public class RamaLocationMapActivityTest extends RamaTestCase {

    @Test
    public void showsTheStoreAndNearbyMerchantsAndOpensOne() {
        RamaMainActivity main = startSignedIn(MEMBER_PHONE);
        openTab(main, RamaMainActivity.MENU_LOCATION);
        // A one-element array lets the lambda given to idleUntil keep the list it finds, because a
        // lambda can only capture effectively final locals.
        ListView[] list = new ListView[1];
        idleUntil("outlets", () -> (list[0] = main.findViewById(R.id.locationlist)) != null && list[0].getCount() > 1);
        frames();
        // Waiting for more than one outlet guarantees that row 1, the Sabang store, exists before
        // it is clicked.
        list[0].performItemClick(list[0].getChildAt(1), 1, 0);
        RamaLocationMapActivity screen = follow(RamaLocationMapActivity.class);

        assertEquals("Ramayana Sabang", text(screen, R.id.tv_location_map_name));
        assertEquals("<b>Ramayana Sabang</b><br>Jl. Sabang No. 1, Jakarta",
                shadowOf((WebView) screen.findViewById(R.id.location_info_window)).getLastLoadDataWithBaseURL().data);
        idleUntil("the nearby merchants", () -> screen.findViewById(R.id.ll_location_map_merchants).getVisibility() == View.VISIBLE);
        RecyclerView merchants = screen.findViewById(R.id.rv_location_map);
        // Extra frames let the RecyclerView lay out its rows, because getChildCount counts only
        // laid-out children.
        frames();
        assertEquals(2, merchants.getChildCount());
        assertEquals("Kopi Nusantara Sabang", text(merchants.getChildAt(0), R.id.tv_adapter_location_map));
        assertEquals("Salon Cantik Menteng", text(merchants.getChildAt(1), R.id.tv_adapter_location_map));
        merchants.getChildAt(1).performClick();
        RamaPrivilegeDetailActivity detail = follow(RamaPrivilegeDetailActivity.class);
        // The detail fills its description some time after it opens, so the check polls for "Salon
        // Cantik" instead of reading the text at once.
        idleUntil("the merchant", () -> "Salon Cantik".equals(text(detail, R.id.tv_desc)));
    }
}
