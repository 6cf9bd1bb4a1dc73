/*
 * Tests for the used-voucher history opened from the profile tab. Each test signs in a member, may
 * add vouchers through member API calls, opens the list and waits with idleUntil for the
 * asynchronous loads before asserting. The first test pages the list, recovers from one failed
 * page and follows a row into its detail screen. The other two open the first row through
 * openFirstRow to check barcode decoding and a failed detail request.
 */
package com.beltara.ramayanapoinapp.orderhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.orderhistory.detail.RamaOrderHistoryDetailsActivity;

import org.junit.Test;

public class RamaOrderHistoryActivityTest extends RamaTestCase {

    @Test
    public void usedVouchersArePagedAndARowOpensItsCodes() throws Exception {
        String token = signIn();
        for (int i = 0; i < 11; i++) {  // eleven free vouchers taken and used: with the seed's two, a second page
            member(token, "POST", "self/vouchers/buy/5", null);
            member(token, "PUT", "self/vouchers/use/5", null);
        }
        RamaOrderHistoryActivity history = fromProfile(startSignedIn(MEMBER_PHONE), R.id.ll_my_profile_order_history, RamaOrderHistoryActivity.class);
        ListView list = history.findViewById(R.id.lv);
        // Thirteen used vouchers exist (eleven added plus the seed's two). The first page holds
        // ten of them, which leaves three for page two.
        idleUntil("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 10);

        nextPageFails(history, list, "self/vouchers"); // the second page fails once: its message shows, and the next scroll asks again
        // After the retried second page the list holds all 13 rows, positions 0 to 12.
        nextPage(list, 13);
        list.setSelection(12);
        // A ListView keeps views only for visible rows, so the last row is scrolled into view
        // first. Its child is then found by subtracting the first visible position from 12.
        idleUntil("the last row", () -> list.getLastVisiblePosition() == 12);
        TextView point = list.getChildAt(12 - list.getFirstVisiblePosition()).findViewById(R.id.tv_point);
        assertEquals("1.000 Poin", point.getText().toString());

        // The row is opened by clicking its layout_background child rather than through the
        // ListView's item click.
        list.getChildAt(12 - list.getFirstVisiblePosition()).findViewById(R.id.layout_background).performClick();
        RamaOrderHistoryDetailsActivity detail = follow(RamaOrderHistoryDetailsActivity.class);
        idleUntil("the voucher", () -> text(detail, R.id.tv_barcode_value).length() > 0);
        assertEquals("Diskon Kopi Susu", text(detail, R.id.tv_voucher_name));
        assertEquals("Ramayana Sabang", text(detail, R.id.tv_voucher_store_name));
        assertEquals("2600000001002", text(detail, R.id.tv_barcode_value));
        // Both images are read back as barcodes: the barcode image carries the same code as its
        // text, while the coupon image carries a different code.
        assertEquals("2600000001002", decode(detail.findViewById(R.id.iv_barcode)));
        assertEquals("9900000001002", decode(detail.findViewById(R.id.iv_coupon)));
        detail.findViewById(R.id.tgl_scan_barcode).performClick();
        // Zero is View.VISIBLE, so the toggle has shown the barcode container.
        assertEquals(0, detail.findViewById(R.id.barcode_container).getVisibility());
    }

    @Test
    public void aCodeWithASpaceAndASlashScansAsWritten() throws Exception {
        RamaOrderHistoryDetailsActivity detail = openFirstRow();
        idleUntil("the voucher", () -> text(detail, R.id.tv_barcode_value).length() > 0);
        // The decoded value keeps its space and slash unchanged.
        assertEquals("RMY 1003/11", decode(detail.findViewById(R.id.iv_barcode)));
    }

    @Test
    public void aFailedDetailRequestShowsTheError() {
        // Only the next request to the detail path fails, so the list itself still loads.
        backend.failNext("self/vouchers/detail");
        RamaOrderHistoryDetailsActivity detail = openFirstRow();
        idleUntil("the error", () -> dialogText(detail, "error", R.id.tv_msg) != null);
        assertTrue(dialogText(detail, "error", R.id.tv_msg).startsWith("Server error"));
    }

    /** Opens the order history from the profile and the detail of its first row (the seed's expired voucher 1003). */
    private static RamaOrderHistoryDetailsActivity openFirstRow() {
        RamaOrderHistoryActivity history = fromProfile(startSignedIn(MEMBER_PHONE), R.id.ll_my_profile_order_history, RamaOrderHistoryActivity.class);
        ListView list = history.findViewById(R.id.lv);
        // Only the seed's two rows are expected here, so this relies on no vouchers being left by
        // the paging test.
        idleUntil("the history", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.getChildAt(0).findViewById(R.id.layout_background).performClick();
        return follow(RamaOrderHistoryDetailsActivity.class);
    }
}
