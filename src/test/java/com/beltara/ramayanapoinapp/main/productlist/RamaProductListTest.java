/*
 * Exercises the products tab of the main screen: paging, category tabs, the search filter,
 * quantity limits and the hand-off to checkout. productsTab, count and row are static so other
 * tests can reuse them. row scrolls the RecyclerView one position at a time, because only laid-out
 * children can be searched. The expected counts, totals and ids come from the backend's seeded
 * products.
 */
package com.beltara.ramayanapoinapp.main.productlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.entity.Product;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;
import com.beltara.ramayanapoinapp.productcheckout.RamaProductCheckoutActivity;

import org.junit.Test;

import java.util.Map;

/** The products tab of the main screen against the stand-in's products (12 supermarket, 2 fashion). */
public class RamaProductListTest extends RamaTestCase {

    /** The main screen, signed in past the tour, on the products tab with its first page shown. */
    public static RamaMainActivity productsTab() {
        RamaMainActivity main = startSignedIn(MEMBER_PHONE);
        // The products list sits under the tab constant named MENU_VOUCHER.
        openTab(main, RamaMainActivity.MENU_VOUCHER);
        idleUntil("the first products", () -> count(main) > 0);
        return main;
    }

    static int count(RamaMainActivity main) {
        RecyclerView list = main.findViewById(R.id.rv_product_list);
        // Returns 0 while the RecyclerView or its adapter is missing, so idleUntil can poll from
        // the very start.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row of that product, scrolled into view. */
    public static View row(RamaMainActivity main, String title) {
        RecyclerView list = main.findViewById(R.id.rv_product_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Draining the main looper after each scroll lets the RecyclerView lay out the new
            // children before they are searched.
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                // Returns the first attached child with that title; a product not in the adapter
                // ends in an AssertionError.
                if (title.equals(text(row, R.id.tv_product_list_item_title))) return row;
            }
        }
        throw new AssertionError("no product " + title);
    }

    @Test
    public void browseFilterAndChooseProducts() {
        RamaMainActivity main = productsTab();
        // The first page holds ten of the twelve supermarket products.
        assertEquals(10, count(main));
        RecyclerView list = main.findViewById(R.id.rv_product_list);
        // Scrolling to the last loaded position asks for the second page.
        list.scrollToPosition(9);
        idleUntil("the second page", () -> count(main) == 12);

        ((TabLayout) main.findViewById(R.id.tl_product_list)).getTabAt(1).select();
        // Tab index 1 is the fashion category with its two products.
        idleUntil("the fashion products", () -> count(main) == 2);

        tap(main.findViewById(R.id.rl_main_product_list_filter));
        ((EditText) main.findViewById(R.id.et_product_list_filter_search)).setText("tas");
        // The filter panel is opened, the query typed and applied; only one fashion product
        // matches it.
        tap(main.findViewById(R.id.btn_product_list_filter));
        idleUntil("the search result", () -> count(main) == 1);
        row(main, "Tas Selempang Wanita");
        tap(main.findViewById(R.id.rl_main_product_list_filter));
        tap(main.findViewById(R.id.btn_product_list_filter_reset));
        idleUntil("the unfiltered list", () -> count(main) == 2);
        // Reset brings back the whole category and also empties the query field.
        assertEquals("", ((EditText) main.findViewById(R.id.et_product_list_filter_search)).getText().toString());

        // at most max_buy (2) of the bag; − takes one back off
        for (int i = 0; i < 3; i++) tap(row(main, "Tas Selempang Wanita").findViewById(R.id.tv_product_list_item_add));
        // Three taps on + stop at 2.
        assertEquals("2", text(row(main, "Tas Selempang Wanita"), R.id.tv_product_list_item_qty));
        tap(row(main, "Kemeja Batik Pria").findViewById(R.id.tv_product_list_item_add));
        tap(row(main, "Kemeja Batik Pria").findViewById(R.id.tv_product_list_item_add));
        // Two adds and one remove leave one shirt.
        tap(row(main, "Kemeja Batik Pria").findViewById(R.id.tv_product_list_item_remove));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_product_list_checkout).getVisibility());
        // The count is the sum of the quantities, 2 + 1 = 3.
        assertEquals("3 produk", text(main, R.id.tv_product_list_count));
        assertEquals("Total Rp 348.000", text(main, R.id.tv_product_list_total_price));

        tap(main.findViewById(R.id.ll_product_list_checkout));
        Intent checkout = started(RamaProductCheckoutActivity.class);
        @SuppressWarnings("unchecked")
        Map<Integer, Product> chosen = (Map<Integer, Product>) checkout.getSerializableExtra("PRODUCTS");
        assertEquals(2, chosen.get(5).getQty());
        assertEquals(1, chosen.get(4).getQty());
        assertEquals("Total Rp 348.000", checkout.getStringExtra("TOTAL_PRICE_STR"));
    }

    /** A second page that fails shows its error, and the next scroll asks for that page again. */
    @Test
    public void failedPageIsAskedForAgain() {
        RamaMainActivity main = productsTab();
        RecyclerView list = main.findViewById(R.id.rv_product_list);
        // The base-class helpers run the fail-then-retry flow on the products path; the list must
        // then reach all twelve supermarket products.
        nextPageFails(main, list, "products");
        nextPage(list, 12);
    }
}
