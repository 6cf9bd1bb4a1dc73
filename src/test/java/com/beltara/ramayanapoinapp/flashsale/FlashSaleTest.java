package com.beltara.ramayanapoinapp.flashsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;
import com.beltara.ramayanapoinapp.flashsale.buy.RamaFlashSaleBuyActivity;
import com.beltara.ramayanapoinapp.flashsale.detail.RamaFlashSaleDetailsActivity;

import org.junit.Test;
import org.parceler.Parcels;

/** Flash sale: the list, a flash sale's detail, and Buy from the list. */
public class FlashSaleTest extends RamaTestCase {

    /** Job 4: paging, sold out, three-letter search; the detail adds to the cart; Buy checks points, opens payment. */
    @Test
    public void browseOpenAndBuy() {
        startSignedIn(MEMBER_PHONE);
        RamaFlashSaleActivity screen = launch(RamaFlashSaleActivity.class);
        ListView list = screen.findViewById(R.id.lv);
        idleUntil("the flash sales", () -> list.getCount() == 10);
        list.setSelection(9);
        idleUntil("the second page", () -> list.getCount() == 11);
        assertEquals("Flash Sale Kacamata", voucher(list, 10).getTitle());
        View topi = row(list, 2);
        assertEquals("Flash Sale Topi", voucher(list, 2).getTitle());
        assertEquals(View.VISIBLE, topi.findViewById(R.id.iv_sold_out).getVisibility());
        assertEquals(View.GONE, topi.findViewById(R.id.btn_buy).getVisibility());

        search(screen, "Sep");
        idleUntil("the search result", () -> list.getCount() == 1);
        search(screen, "Se");
        // The list is still scrolled to its end, so the next page may follow the first at once.
        idleUntil("the whole list for two letters", () -> list.getCount() >= 10);

        row(list, 1).findViewById(R.id.layout_background).performClick();
        RamaFlashSaleDetailsActivity detail = followParcelled(RamaFlashSaleDetailsActivity.class);
        assertEquals("Flash Sale Sepatu", text(detail, R.id.tv_title_flas_sale_detail));
        tap(detail, R.id.btn_beli);
        tapDialog(detail, "add cart voucher", R.id.btn_action);
        idleUntil("the voucher in the cart", () -> dialogText(detail, "action buy success", R.id.tv_title) != null);
        assertTrue(get("carts/list").contains("\"name\":\"Flash Sale Sepatu\""));
        assertEquals(2, RamaApplication.Companion.getPreferences().getUser().getCartCount());

        row(list, 1).findViewById(R.id.btn_buy).performClick();
        DetailMyVoucher paid = Parcels.unwrap(started(RamaFlashSaleBuyActivity.class).getParcelableExtra("detail voucher"));
        assertEquals("Flash Sale Sepatu", paid.getTitle());
    }

    /** Buy from the list for more points than the member has: the "not enough points" dialog, no payment screen. */
    @Test
    public void buyWithTooFewPoints() {
        startSignedIn("081298765432");
        RamaFlashSaleActivity screen = launch(RamaFlashSaleActivity.class);
        ListView list = screen.findViewById(R.id.lv);
        idleUntil("the flash sales", () -> list.getCount() == 10);
        row(list, 1).findViewById(R.id.btn_buy).performClick();
        idleUntil("the dialog", () -> dialogText(screen, "point not enough", R.id.tv_msg) != null);
        assertEquals(screen.getString(R.string.not_enough_point_msg), dialogText(screen, "point not enough", R.id.tv_msg));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static void search(RamaFlashSaleActivity screen, String text) {
        EditText search = screen.findViewById(R.id.et_search);
        search.setText(text);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
