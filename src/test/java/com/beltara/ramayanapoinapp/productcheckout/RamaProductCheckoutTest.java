/*
 * Two tests of the product checkout screen. The first adds products on the main screen's products
 * tab, opens checkout and checks the prefilled totals and address. It then has an empty address
 * refused, places the order, reads it back from the backend's order list, and follows the success
 * dialog back to the main screen's voucher menu. The second builds the grid adapter directly with
 * two products and checks that a cell reused from one position is rebound to the other.
 */
package com.beltara.ramayanapoinapp.productcheckout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.entity.Product;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;
import com.beltara.ramayanapoinapp.main.productlist.RamaProductListTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.Arrays;

/** Ordering the products chosen on the products tab, with the delivery address, at the stand-in. */
public class RamaProductCheckoutTest extends RamaTestCase {

    @Test
    public void orderTheChosenProducts() {
        RamaMainActivity main = RamaProductListTest.productsTab();
        // Two taps on the oil row and one on the rice row give three units of two products.
        for (int i = 0; i < 2; i++) tap(RamaProductListTest.row(main, "Minyak Goreng 2L").findViewById(R.id.tv_product_list_item_add));
        tap(RamaProductListTest.row(main, "Beras Pandan Wangi 5kg").findViewById(R.id.tv_product_list_item_add));
        tap(main.findViewById(R.id.ll_product_list_checkout));
        RamaProductCheckoutActivity checkout = followParcelled(RamaProductCheckoutActivity.class);

        GridView items = checkout.findViewById(R.id.gv_product_checkout_items);
        // The grid has one cell per product, not one per unit.
        assertEquals(2, items.getAdapter().getCount());
        assertEquals("Total Rp 121.000", text(checkout, R.id.tv_product_checkout_total_price));
        // Address and zip are already filled when the screen opens, before any input.
        assertEquals("Jl. Sabang No. 1, Jakarta", text(checkout, R.id.et_product_checkout_address));
        assertEquals("10310", text(checkout, R.id.et_product_checkout_zip));

        // an empty field is refused; the button takes the next try
        EditText address = checkout.findViewById(R.id.et_product_checkout_address);
        address.setText("");
        tap(checkout.findViewById(R.id.btn_product_checkout));
        idleUntil("the refusal", () -> dialogText(checkout, "dialog_checkout_order_error", R.id.tv_msg) != null);
        assertEquals("Lengkapi alamat, kecamatan, kode pos dan telepon.", dialogText(checkout, "dialog_checkout_order_error", R.id.tv_msg));
        // The refusal does not leave the button disabled, so the corrected form can be sent with
        // the same button.
        assertTrue(checkout.findViewById(R.id.btn_product_checkout).isEnabled());

        address.setText("Jl. Melati 5, Bogor");
        ((EditText) checkout.findViewById(R.id.et_product_checkout_note)).setText("Antar sore");
        tap(checkout.findViewById(R.id.btn_product_checkout));
        idleUntil("the thanks", () -> dialogText(checkout, "dialog_checkout_order_success", R.id.tv_msg) != null);
        JsonArray orders = new JsonParser().parse(get("self/product/order?page=1")).getAsJsonObject().getAsJsonArray("message");
        // Exactly one order exists, so the refused tap sent nothing.
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals(121000, order.get("total_price").getAsInt());
        // The quantity 3 is the two oil units plus the one rice unit, and the price matches the
        // total shown on screen.
        assertEquals(3, order.get("total_quantity").getAsInt());
        assertEquals("Jl. Melati 5, Bogor", order.get("address").getAsString());
        assertEquals("Antar sore", order.get("message").getAsString());

        tap(dialogView(checkout, "dialog_checkout_order_success", R.id.btn_action));
        Intent back = started(RamaMainActivity.class);
        // The main screen is asked to open on its voucher menu. Using -1 as the default makes a
        // missing extra fail the check.
        assertEquals(RamaMainActivity.MENU_VOUCHER, back.getIntExtra("menu", -1));
    }

    @Test
    public void aRecycledCellShowsItsOwnProduct() {
        Product rice = new Product(), oil = new Product();
        rice.setTitle("Beras");
        rice.setQty(1);
        oil.setTitle("Minyak");
        oil.setQty(2);
        oil.setPrice(28000);
        RamaProductCheckoutAdapter adapter = new RamaProductCheckoutAdapter(app(), Arrays.asList(rice, oil));
        // The view made for position 0 is passed back as convertView for position 1, as a
        // recycling grid does.
        View cell = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals("Minyak", text(cell, R.id.tv_product_checkout_item_name));
        assertEquals("2 pcs", text(cell, R.id.tv_product_checkout_item_qty));
        // The price is the quantity times the unit price: 2 × 28000 = 56000, shown as "Rp 56.000".
        assertEquals("Rp 56.000", text(cell, R.id.tv_product_checkout_item_price));
    }
}
