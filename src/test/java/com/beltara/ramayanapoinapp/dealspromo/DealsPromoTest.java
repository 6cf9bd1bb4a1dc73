/*
 * Tests the deals and promo screen, whose pager makes one fragment per voucher category; the test
 * finds each fragment by the category id in its arguments. The first test covers the tab names, an
 * empty category, and paging to the eleventh voucher. It also covers searches that restart paging,
 * an empty search result, and a voucher's detail with its description and how-to-use pages. The
 * second test adds two vouchers to the member's cart. It checks the cart count kept in the stored
 * user and where each success-dialog button leads.
 */
package com.beltara.ramayanapoinapp.dealspromo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.dealspromo.deals.RamaDealsFragment;
import com.beltara.ramayanapoinapp.dealspromo.detail.RamaDealsDetailsActivity;
import com.beltara.ramayanapoinapp.dealspromo.detail.description.RamaDetailDescriptionFragment;
import com.beltara.ramayanapoinapp.dealspromo.detail.touse.RamaDetailHowUseFragment;
import com.beltara.ramayanapoinapp.mycart.RamaMyCartActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;

/** Deals & Promo: the category tabs with their voucher lists, a voucher's detail, and adding it to the cart. */
public class DealsPromoTest extends RamaTestCase {

    /** Job 1: a tab per category; a tab lists, searches, reloads, pages and shows its empty state; a row opens the detail. */
    @Test
    public void browseCategoriesAndOpenAVoucher() {
        RamaDealsPromoActivity screen = launch(RamaDealsPromoActivity.class);
        // Category 2 starts with a 10-row first page; the next page later brings it to 11.
        ListView list = list(screen, 2, 10);
        SmartTabLayout tabs = screen.findViewById(R.id.tabs);
        String[] names = {"Fashion", "Makanan", "Kecantikan"};
        for (int i = 0; i < names.length; i++) assertEquals(names[i], ((TextView) tabs.getTabAt(i)).getText().toString());
        View fashion = page(screen, 1), food = page(screen, 2);
        idleUntil("no deals in fashion", () -> fashion.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fashion.findViewById(R.id.lv).getVisibility());
        assertEquals("Diskon Kopi Susu", voucher(list, 0).getTitle());

        // The second page adds the eleventh voucher, at index 10.
        nextPage(list, 11);
        assertEquals("Diskon Soto Betawi", voucher(list, 10).getTitle());
        // A request for page 3 shows the list asked past its end after 11 rows.
        idleUntil("the list's end", () -> backend.requests().contains("GET vouchers?category=2&page=3&type=Promo,Deals"));

        // a search sent after the list reached its end pages again: "o" finds all 11 of the category
        EditText search = food.findViewById(R.id.et_search);
        search(search, "o");
        // A new keyword starts again from page 1, even though the plain list had already reached
        // its end.
        idleUntil("the search's first page", () -> backend.requests().contains("GET vouchers?category=2&keyword=o&page=1&type=Promo,Deals"));
        // Scrolling to the last row makes the list ask for the search's next page. Eleven rows
        // means both pages of the search arrived.
        list.setSelection(list.getCount() - 1);
        idleUntil("the search's second page", () -> list.getCount() == 11
                && backend.requests().contains("GET vouchers?category=2&keyword=o&page=2&type=Promo,Deals"));
        search(search, "kopi");
        idleUntil("the search result", () -> list.getCount() == 1);
        assertEquals("Diskon Kopi Susu", voucher(list, 0).getTitle());
        // Clearing the text brings back the unfiltered first page of 10 rows.
        search.setText("");
        idleUntil("the whole list again", () -> list.getCount() == 10);

        search.setText("pizza");
        // This search is started from the icon. A keyword with no match shows the empty view.
        food.findViewById(R.id.iv_search).performClick();
        idleUntil("nothing found", () -> food.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);

        // Category 3 holds one voucher, and tapping its card opens the detail screen.
        ListView beauty = list(screen, 3, 1);
        row(beauty, 0).findViewById(R.id.layout_card_view).performClick();
        RamaDealsDetailsActivity detail = followParcelled(RamaDealsDetailsActivity.class);
        assertEquals("Promo Lipstik", text(detail, R.id.tv_title));
        assertEquals("2.000 Poin", text(detail, R.id.tv_point));
        TabLayout infoTabs = detail.findViewById(R.id.tab_deals);
        assertEquals(screen.getString(R.string.description), infoTabs.getTabAt(0).getText().toString());
        assertEquals(screen.getString(R.string.how_to_use), infoTabs.getTabAt(1).getText().toString());
        // shown returns the HTML each tab's fragment loaded; for this voucher, the description
        // page's content is its title.
        assertEquals("Promo Lipstik", shown(detail, RamaDetailDescriptionFragment.class));
        assertEquals("Tunjukkan kartu member atau barcode ke kasir.", shown(detail, RamaDetailHowUseFragment.class));
    }

    /** Job 2: Buy → confirm puts the voucher in the member's cart at the stand-in and on the badge; continue or my cart. */
    @Test
    public void addVouchersToTheCart() {
        startSignedIn(MEMBER_PHONE);
        // The seeded member starts with one cart item, so each add raises the count by one: 1,
        // then 2, then 3.
        assertEquals(1, RamaApplication.Companion.getPreferences().getUser().getCartCount());
        RamaDealsPromoActivity screen = launch(RamaDealsPromoActivity.class);
        ListView list = list(screen, 2, 10);

        RamaDealsDetailsActivity kopi = addToCart(list, 0);
        assertEquals(2, RamaApplication.Companion.getPreferences().getUser().getCartCount());
        // btn_action continues shopping: the dialog closes and the detail screen stays open.
        tapDialog(kopi, "action buy success", R.id.btn_action);
        assertTrue(kopi.getSupportFragmentManager().findFragmentByTag("action buy success") == null && !kopi.isFinishing());

        RamaDealsDetailsActivity donat = addToCart(list, 1);
        assertEquals(3, RamaApplication.Companion.getPreferences().getUser().getCartCount());
        // btn_action_no goes to the cart and finishes the detail screen.
        tapDialog(donat, "action buy success", R.id.btn_action_no);
        assertEquals(RamaMyCartActivity.class.getName(), shadowOf(donat).getNextStartedActivity().getComponent().getClassName());
        assertTrue(donat.isFinishing());
    }

    /**
     * Opens the voucher at that row and buys it through the detail's buy button, passing along the
     * title read from the list row.
     */
    private RamaDealsDetailsActivity addToCart(ListView list, int row) {
        row(list, row).findViewById(R.id.layout_card_view).performClick();
        RamaDealsDetailsActivity detail = followParcelled(RamaDealsDetailsActivity.class);
        addToCart(detail, R.id.btn_buy, voucher(list, row).getTitle());
        return detail;
    }

    /** The tab page of that category; null until the pager has made it. */
    private static View page(RamaDealsPromoActivity screen, int categoryId) {
        // Pages are matched by the category id in their arguments, not by their position in
        // getFragments.
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof RamaDealsFragment && f.getArguments().getInt("category id") == categoryId) return f.getView();
        return null;
    }

    /** The voucher list of that category's tab, once it shows that many rows. */
    private static ListView list(RamaDealsPromoActivity screen, int categoryId, int rows) {
        // page is called again on each check because the fragment may only be made while waiting.
        idleUntil("category " + categoryId + " to list " + rows, () -> page(screen, categoryId) != null
                && ((ListView) page(screen, categoryId).findViewById(R.id.lv)).getCount() == rows);
        return page(screen, categoryId).findViewById(R.id.lv);
    }

    /**
     * Returns the HTML the tab's fragment passed to loadDataWithBaseURL, since the WebView renders
     * nothing and this data is what can be compared. It fails if no fragment of that class is
     * attached.
     */
    private static String shown(RamaDealsDetailsActivity detail, Class<? extends Fragment> tab) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f)) return shadowOf((WebView) f.getView().findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        throw new AssertionError("no " + tab.getSimpleName());
    }
}
