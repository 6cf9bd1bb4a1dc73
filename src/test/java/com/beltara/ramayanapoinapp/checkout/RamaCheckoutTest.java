/*
 * Walks the seeded cart into checkout and through payment. A shared helper raises the cart's
 * single item to two and follows the intent to checkout. One test then buys and checks the payment
 * address. It follows the payment page's button by fetching its HTML and gives the resulting
 * address to the page's WebViewClient, which opens the main screen and finishes; the balance is
 * then read from the backend. The other test leaves an order pending first, so the backend refuses
 * the checkout and the screen keeps Buy enabled.
 */
package com.beltara.ramayanapoinapp.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;
import com.beltara.ramayanapoinapp.mycart.RamaMyCartActivity;
import com.beltara.ramayanapoinapp.webview.RamaDanaWebviewActivity;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Checkout of the cart's selected items and the DANA payment page, against the stand-in. */
public class RamaCheckoutTest extends RamaTestCase {

    /** Opens the cart (seeded: Flash Sale Kemeja, Rp75.000, x1), sets it to 2 and goes to checkout. */
    private static RamaCheckoutActivity checkoutFromCart() {
        RamaMyCartActivity cart = launch(RamaMyCartActivity.class);
        RecyclerView list = cart.findViewById(R.id.rv_my_cart);
        // The cart's row only exists once the cart has loaded, so its add button can't be tapped
        // before this wait.
        idleUntil("the cart row", () -> list.getChildCount() == 1);
        tap(list.getChildAt(0).findViewById(R.id.tv_cart_item_add));
        tap(cart.findViewById(R.id.btn_my_cart_checkout));
        return followParcelled(RamaCheckoutActivity.class);
    }

    @Test
    public void buyOpensThePaymentPageAndThePaidAddressLeadsToTheMainScreen() {
        signIn();
        RamaCheckoutActivity checkout = checkoutFromCart();
        RecyclerView items = checkout.findViewById(R.id.rv_checkout_items);
        idleUntil("the checkout row", () -> items.getChildCount() == 1);
        assertEquals("Flash Sale Kemeja", text(items.getChildAt(0), R.id.tv_title));
        assertEquals("Jumlah: 2", text(items.getChildAt(0), R.id.tv_checkout_item_qty));
        // The subtotal is price times quantity: 75.000 x 2 = 150.000.
        assertEquals("Rp 150.000", text(checkout, R.id.tv_checkout_subtotal));

        tap(checkout.findViewById(R.id.btn_buy));
        RamaDanaWebviewActivity pay = follow(RamaDanaWebviewActivity.class);
        // Buying finishes the checkout screen as the payment page opens.
        assertTrue(checkout.isFinishing());
        String payUrl = pay.getIntent().getStringExtra("web url");
        // The payment address must lie under the backend's pay path, since the test fetches that
        // page directly.
        assertTrue(payUrl, payUrl.startsWith(backend.baseUrl() + "dana/pay/"));

        // The WebView loads nothing here: the page's pay button and its redirect are followed by hand,
        // and the address it leads to goes to the page's WebViewClient.
        Matcher button = Pattern.compile("id=\"pay\" href=\"([^\"]+)\"").matcher(get(payUrl));
        assertTrue(button.find());
        String afterPaid = redirect(button.group(1));
        WebView web = pay.findViewById(R.id.dana_web_view);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, afterPaid);
        Intent main = started(RamaMainActivity.class);
        assertEquals(2, main.getIntExtra("menu", -1));
        assertTrue(pay.isFinishing());
        // The balance is read straight from the backend's profile answer, at message.danaBalance,
        // not from any screen.
        assertEquals(350000, new JsonParser().parse(get("self/profile")).getAsJsonObject()
                .getAsJsonObject("message").get("danaBalance").getAsInt());
    }

    @Test
    public void aRefusedCheckoutShowsTheErrorAndEnablesBuyAgain() {
        String token = signIn();
        RamaCheckoutActivity checkout = checkoutFromCart();
        // another payment is left pending meanwhile: the stand-in refuses a new checkout
        assertTrue(member(token, "POST", "order/create", "voucher_id=8").get("status").getAsBoolean());

        tap(checkout.findViewById(R.id.btn_buy));
        idleUntil("the error dialog", () -> dialogText(checkout, "dialog_checkout", R.id.tv_msg) != null);
        assertEquals("Selesaikan dulu transaksi Anda yang tertunda.", dialogText(checkout, "dialog_checkout", R.id.tv_msg));
        // After the refusal, Buy must be enabled again so the member can retry, and the checkout
        // screen stays open.
        assertTrue(checkout.findViewById(R.id.btn_buy).isEnabled());
        assertFalse(checkout.isFinishing());
    }
}
