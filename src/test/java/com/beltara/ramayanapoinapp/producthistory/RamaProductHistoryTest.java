package com.beltara.ramayanapoinapp.producthistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaTestCase;

import org.junit.Test;

/** The member's product orders, opened from the settings tab, page by page. */
public class RamaProductHistoryTest extends RamaTestCase {

    /** The member's history of 12 product orders, opened from the settings tab, with its first page shown. */
    private static RamaProductHistoryActivity twelveOrders() {
        String token = signIn();
        for (int i = 1; i <= 12; i++) {  // one product order of a single unit, as the product checkout sends it
            member(token, "POST", "self/product/order", "{\"produk\":[{\"product_id\":" + (i % 5 + 1) + ",\"qty\":1}],"
                    + "\"alamat\":\"Jl. Sabang 1\",\"catatan\":\"\",\"kecamatan\":\"Menteng\",\"kode_pos\":\"10310\",\"telepon\":\"081234567890\"}");
        }
        RamaProductHistoryActivity history = fromSettings(startSignedIn(MEMBER_PHONE), R.id.other_order_history, RamaProductHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rv_product_history);
        idleUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        return history;
    }

    @Test
    public void ordersPageByPage() {
        RecyclerView list = twelveOrders().findViewById(R.id.rv_product_history);
        View first = list.getChildAt(0);
        assertEquals("TRX00005011", text(first, R.id.tv_product_history_id));
        assertEquals("1 produk", text(first, R.id.tv_product_history_qty));
        String time = text(first, R.id.tv_product_history_time);
        assertTrue(time, time.matches("\\d{2}-\\S+-\\d{4} \\d{2}:\\d{2}:\\d{2}"));

        list.scrollToPosition(9);
        idleUntil("the second page", () -> list.getAdapter().getItemCount() == 12);
    }

    /** A second page that fails shows its error, and the next scroll asks for that page again. */
    @Test
    public void failedPageIsAskedForAgain() {
        RamaProductHistoryActivity history = twelveOrders();
        RecyclerView list = history.findViewById(R.id.rv_product_history);
        nextPageFails(history, list, "self/product/order");
        nextPage(list, 12);
    }
}
