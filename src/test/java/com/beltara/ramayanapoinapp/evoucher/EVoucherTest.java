package com.beltara.ramayanapoinapp.evoucher;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.evoucher.detail.RamaEVoucherDetailsActivity;

import org.junit.Test;

/** E-vouchers: the list screen and an e-voucher's detail. */
public class EVoucherTest extends RamaTestCase {

    /** Job 3: the list searches and pages; an e-voucher's detail (as home and cart open it) adds it to the cart. */
    @Test
    public void listSearchAndAddToCart() {
        startSignedIn(MEMBER_PHONE);
        RamaEVoucherActivity screen = launch(RamaEVoucherActivity.class);
        idleUntil("the e-vouchers", () -> screen.findViewById(R.id.lv) != null
                && ((ListView) screen.findViewById(R.id.lv)).getCount() == 10);
        ListView list = screen.findViewById(R.id.lv);
        assertEquals("E-Voucher Pulsa 25rb", voucher(list, 0).getTitle());
        nextPageFails(screen, list, "vouchers"); // the second page fails once: its message shows, and the next scroll asks again
        nextPage(list, 11);
        assertEquals("E-Voucher Film 1 Bulan", voucher(list, 10).getTitle());

        EditText search = screen.findViewById(R.id.et_search);
        search(search, "pulsa");
        idleUntil("the search result", () -> list.getCount() == 3);
        search.setText("");
        idleUntil("the whole list again", () -> list.getCount() == 10);

        screen.startActivity(voucher(list, 0).getDetailIntent(screen));
        RamaEVoucherDetailsActivity detail = followParcelled(RamaEVoucherDetailsActivity.class);
        assertEquals("E-Voucher Pulsa 25rb", text(detail, R.id.details_title));
        addToCart(detail, R.id.btn_buy, "E-Voucher Pulsa 25rb");
        assertEquals(2, RamaApplication.Companion.getPreferences().getUser().getCartCount());
    }
}
