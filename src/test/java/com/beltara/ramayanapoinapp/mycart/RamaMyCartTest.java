/*
 * Drives the cart screen, opened from the main screen's cart button or from the profile. It checks
 * quantity limits, selection, item removal, saving on back, and the pending-payment dialog shown
 * on opening. Tests set up backend state through member() calls with the signed-in token. They
 * then read it back the same way to confirm what the screen sent. row and checked read a cart
 * row's title and checkbox, and dialog waits for a view inside a tagged dialog fragment.
 */
package com.beltara.ramayanapoinapp.mycart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.flashsale.detail.RamaFlashSaleDetailsActivity;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;
import com.beltara.ramayanapoinapp.webview.RamaDanaWebviewActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


/** My cart, opened from the main screen's cart button, against the stand-in's cart. */
public class RamaMyCartTest extends RamaTestCase {

    @Test
    public void cartFromMainScreen() {
        String token = signIn();
        // seeded: cart line 1 = Flash Sale Kemeja (Rp75.000, 25 left) x1; added: Tas Kulit Hemat (10 left) x9
        assertTrue(member(token, "POST", "carts/store", "voucher_id=3&qty=9").get("status").getAsBoolean());
        RamaApplication.Companion.getPreferences().removeTutorialGuide();
        // The activity is built directly so the controller is kept for pausing and resuming the
        // main screen later.
        ActivityController<RamaMainActivity> mainCtl = Robolectric.buildActivity(RamaMainActivity.class).setup();
        RamaMainActivity main = mainCtl.get();
        TextView badge = main.findViewById(R.id.tv_main_cart_count);
        // The badge counts lines, not units: two lines show 2 though they hold ten units.
        idleUntil("cart badge 2", () -> "2".equals(badge.getText().toString()));

        main.findViewById(R.id.rl_main_cart).performClick();
        RamaMyCartActivity cart = follow(RamaMyCartActivity.class);
        // The main screen is paused and stopped as if hidden under the cart, so resuming it later
        // shows the updated badge.
        mainCtl.pause().stop();
        RecyclerView list = cart.findViewById(R.id.rv_my_cart);
        idleUntil("two cart rows", () -> list.getChildCount() == 2);
        View shirt = row(list, "Flash Sale Kemeja"), bag = row(list, "Tas Kulit Hemat");
        // Both rows start checked.
        assertTrue(checked(shirt) && checked(bag));

        // Twenty-five taps on + stop at 20, even though 25 are left in stock.
        for (int i = 0; i < 25; i++) shirt.findViewById(R.id.tv_cart_item_add).performClick();
        assertEquals("20", text(shirt, R.id.tv_cart_item_qty));
        shirt.findViewById(R.id.tv_cart_item_remove).performClick();
        assertEquals("19", text(shirt, R.id.tv_cart_item_qty));
        // Three taps take the bag from 9 to no more than its stock of 10.
        for (int i = 0; i < 3; i++) bag.findViewById(R.id.tv_cart_item_add).performClick();
        assertEquals("10", text(bag, R.id.tv_cart_item_qty));
        // The subtotal must contain 1.425.000, which is 19 × Rp75.000 for the shirt line.
        assertTrue(text(cart, R.id.tv_my_cart_subtotal).contains("1.425.000"));

        // Select-all with every row checked unchecks them all; the looper is drained so the rows
        // rebind before being read.
        cart.findViewById(R.id.tv_my_cart_select_all).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(checked(list.getChildAt(0)) || checked(list.getChildAt(1)));

        // Tapping the title opens the flash-sale detail with the deal passed as the deals extra.
        shirt.findViewById(R.id.tv_cart_item_title).performClick();
        Intent detail = shadowOf(app()).getNextStartedActivity();
        assertEquals(RamaFlashSaleDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertNotNull(detail.getExtras().get("deals"));

        // − at 1 asks to remove the line; Hapus takes it out here and at the stand-in
        for (int i = 0; i < 19; i++) shirt.findViewById(R.id.tv_cart_item_remove).performClick();
        // Eighteen of the nineteen taps take the shirt from 19 down to 1, and the nineteenth, at
        // 1, opens the dialog tagged action remove item.
        tap(dialog(cart, "action remove item", R.id.btn_action));
        // The wait needs both the row gone and the dialog fragment dismissed.
        idleUntil("one cart row", () -> list.getChildCount() == 1 && cart.getSupportFragmentManager()
                .findFragmentByTag("action remove item") == null);
        JsonArray left = member(token, "GET", "carts/list", null).getAsJsonArray("message");
        assertEquals(1, left.size());
        // Only voucher 3, the bag, is left at the server.
        assertEquals(3, left.get(0).getAsJsonObject().getAsJsonObject("voucher").get("id").getAsInt());
        assertTrue(text(cart, R.id.tv_my_cart_subtotal).contains("0"));

        // back saves the cart (qty 10) and leaves; the main screen's badge follows
        cart.onBackPressed();
        // Back saves the quantities before finishing, so the server now has the bag at 10.
        idleUntil("cart saved and closed", cart::isFinishing);
        assertEquals(10, member(token, "GET", "carts/list", null).getAsJsonArray("message")
                .get(0).getAsJsonObject().get("qty").getAsInt());
        // Resuming the main screen updates the badge to the one remaining line.
        mainCtl.restart().start().resume();
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void removingTheLastItemStillLetsTheCartSaveAndClose() {
        // fromProfile opens the cart through the profile's shopping entry; the seeded cart holds
        // one line.
        RamaMyCartActivity cart = fromProfile(startSignedIn(MEMBER_PHONE), R.id.ll_my_profile_belanjaan, RamaMyCartActivity.class);
        RecyclerView list = cart.findViewById(R.id.rv_my_cart);
        idleUntil("the cart row", () -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.tv_cart_item_remove).performClick();
        tap(dialog(cart, "action remove item", R.id.btn_action));
        // Both the empty state and the hidden spinner must show, so a request still running does
        // not pass the wait.
        idleUntil("the empty cart", () -> cart.findViewById(R.id.ll_my_cart_empty).getVisibility() == View.VISIBLE
                && cart.findViewById(R.id.loading_progress).getVisibility() == View.GONE);
        assertEquals(0, list.getAdapter().getItemCount());

        // Back with an empty cart still has to finish the activity.
        cart.onBackPressed();
        idleUntil("the cart to close", cart::isFinishing);
    }

    @Test
    public void pendingPaymentResumesOnItsPaymentPage() {
        String token = signIn();
        // Creating an order leaves a pending payment; the response's packet field is the payment
        // URL.
        String payUrl = member(token, "POST", "order/create", "voucher_id=8").get("packet").getAsString();
        RamaMyCartActivity cart = launch(RamaMyCartActivity.class);
        // The pending-transaction dialog shows as the cart opens; its positive button resumes the
        // payment.
        tap(dialog(cart, "action pending trx", R.id.btn_action));
        Intent pay = shadowOf(app()).getNextStartedActivity();
        assertEquals(RamaDanaWebviewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(payUrl, pay.getStringExtra("web url"));
        assertTrue(pay.getBooleanExtra("is_dana_payment", false));
        // The cart finishes behind the payment web view, which gets the URL and the payment flag.
        assertTrue(cart.isFinishing());
    }

    @Test
    public void pendingPaymentSkippedIsCancelled() {
        String token = signIn();
        member(token, "POST", "order/create", "voucher_id=8");
        RamaMyCartActivity cart = launch(RamaMyCartActivity.class);
        // The negative button skips the payment, and the server then has no pending transaction.
        tap(dialog(cart, "action pending trx", R.id.btn_action_no));
        idleUntil("the pending dialog to close", () -> cart.getSupportFragmentManager()
                .findFragmentByTag("action pending trx") == null);
        assertFalse(member(token, "GET", "carts/transaction/pending", null).get("status").getAsBoolean());
        // After skipping, the cart stays open.
        assertFalse(cart.isFinishing());
    }

    static View row(RecyclerView list, String title) {
        // Only attached children are searched, so the row must be on screen.
        for (int i = 0; i < list.getChildCount(); i++)
            if (title.equals(text(list.getChildAt(i), R.id.tv_cart_item_title))) return list.getChildAt(i);
        throw new AssertionError("no row " + title);
    }

    static boolean checked(View row) {
        return ((CheckBox) row.findViewById(R.id.cb_cart_item_select)).isChecked();
    }

    /** A view of the dialog shown under that tag, once it shows. */
    private static View dialog(RamaMyCartActivity cart, String tag, int id) {
        // Polls until the view exists, then looks it up again to return it.
        idleUntil("dialog " + tag, () -> dialogView(cart, tag, id) != null);
        return dialogView(cart, tag, id);
    }
}
