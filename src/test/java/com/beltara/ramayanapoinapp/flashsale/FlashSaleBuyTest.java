/*
 * Opens the payment screen twice from the same flash-sale row as a member with enough points. The
 * first time it pays with points: it goes through the confirm and success dialogs, checks on the
 * backend that the points dropped and the voucher is available, and follows the button back to the
 * main screen. The second time it picks the fund option, so the same confirm leads to the DANA web
 * page with a payment URL on the backend.
 */
package com.beltara.ramayanapoinapp.flashsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.flashsale.buy.RamaFlashSaleBuyActivity;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;
import com.beltara.ramayanapoinapp.webview.RamaDanaWebviewActivity;

import org.junit.Test;

/** The payment screen for one voucher: points or DANA. */
public class FlashSaleBuyTest extends RamaTestCase {

    /** Job 5: points (confirm, bought at the stand-in, see my voucher), then DANA (the payment page opens). */
    @Test
    public void payWithPointsOrDana() {
        ListView lv = FlashSaleTest.flashSales(MEMBER_PHONE).findViewById(R.id.lv);

        RamaFlashSaleBuyActivity pay = pay(lv);
        assertEquals("Flash Sale Sepatu", text(pay, R.id.tv_title));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.layout_point_left).getVisibility());
        tap(pay, R.id.btn_buy);
        assertEquals("Tukar voucher Flash Sale Sepatu dengan 1500 poin?", dialogText(pay, "action buy dialog", R.id.tv_msg));
        tapDialog(pay, "action buy dialog", R.id.btn_action);
        idleUntil("the purchase", () -> dialogText(pay, "action buy success", R.id.tv_title) != null);
        // 23500 is 25,000 minus the 1,500 points quoted in the confirm text. 25,000 is the balance
        // the home tab shows for this member.
        assertTrue(get("self/membercard").contains("23500"));
        assertTrue(get("self/vouchers?status=Available").contains("\"name\":\"Flash Sale Sepatu\""));
        tapDialog(pay, "action buy success", R.id.btn_action);
        Intent main = started(RamaMainActivity.class);
        // The success button reopens the main screen on menu index 2. That is the third tab, which
        // the main-screen test expects to be the product list fragment.
        assertEquals(2, main.getIntExtra("menu", -1));

        // A second payment screen is built from the same row, so the fund choice starts from a
        // fresh screen rather than the one that already paid.
        RamaFlashSaleBuyActivity dana = pay(lv);
        tap(dana, R.id.layout_fund_click);
        assertEquals(View.VISIBLE, dana.findViewById(R.id.layout_fund).getVisibility());
        tap(dana, R.id.btn_buy);
        tapDialog(dana, "action buy dialog", R.id.btn_action);
        Intent page = started(RamaDanaWebviewActivity.class);
        // The payment page is one the backend serves under its dana/pay/ path, and the flag marks
        // the web view as a DANA payment.
        assertTrue(page.getStringExtra("web url").startsWith(backend.baseUrl() + "dana/pay/"));
        assertTrue(page.getBooleanExtra("is_dana_payment", false));
    }

    /** Buy on the "Flash Sale Sepatu" row (1,500 points or Rp120.000) opens the payment screen. */
    private static RamaFlashSaleBuyActivity pay(ListView list) {
        // Passing null as the view to reuse makes the adapter build row 1 whether or not it is
        // laid out on screen. That row's Buy button is what starts the payment screen.
        list.getAdapter().getView(1, null, list).findViewById(R.id.btn_buy).performClick();
        return followParcelled(RamaFlashSaleBuyActivity.class);
    }
}
