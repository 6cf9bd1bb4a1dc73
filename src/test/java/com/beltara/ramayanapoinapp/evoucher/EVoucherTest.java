package com.beltara.ramayanapoinapp.evoucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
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
        list.setSelection(9);
        idleUntil("the second page", () -> list.getCount() == 11);
        assertEquals("E-Voucher Film 1 Bulan", voucher(list, 10).getTitle());

        EditText search = screen.findViewById(R.id.et_search);
        search.setText("pulsa");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil("the search result", () -> list.getCount() == 3);
        search.setText("");
        idleUntil("the whole list again", () -> list.getCount() == 10);

        screen.startActivity(voucher(list, 0).getDetailIntent(screen));
        RamaEVoucherDetailsActivity detail = followParcelled(RamaEVoucherDetailsActivity.class);
        assertEquals("E-Voucher Pulsa 25rb", text(detail, R.id.details_title));
        tap(detail, R.id.btn_buy);
        tapDialog(detail, "add cart voucher", R.id.btn_action);
        idleUntil("the voucher in the cart", () -> dialogText(detail, "action buy success", R.id.tv_title) != null);
        assertTrue(get("carts/list").contains("\"name\":\"E-Voucher Pulsa 25rb\""));
        assertEquals(2, RamaApplication.Companion.getPreferences().getUser().getCartCount());
    }
}
