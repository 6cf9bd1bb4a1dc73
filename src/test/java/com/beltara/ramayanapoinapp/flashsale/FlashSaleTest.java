package com.beltara.ramayanapoinapp.flashsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;
import com.beltara.ramayanapoinapp.flashsale.buy.RamaFlashSaleBuyActivity;
import com.beltara.ramayanapoinapp.flashsale.detail.RamaFlashSaleDetailsActivity;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;

import org.junit.Test;
import org.parceler.Parcels;

/** Flash sale: the list, a flash sale's detail, and Buy from the list. */
public class FlashSaleTest extends RamaTestCase {

    /** Job 4: paging, sold out, three-letter search; the detail adds to the cart; Buy checks points, opens payment. */
    @Test
    public void browseOpenAndBuy() {
        RamaFlashSaleActivity screen = flashSales(MEMBER_PHONE);
        ListView list = screen.findViewById(R.id.lv);
        nextPage(list, 11);
        assertEquals("Flash Sale Kacamata", voucher(list, 10).getTitle());
        View topi = row(list, 2);
        assertEquals("Flash Sale Topi", voucher(list, 2).getTitle());
        assertEquals(View.VISIBLE, topi.findViewById(R.id.iv_sold_out).getVisibility());
        assertEquals(View.GONE, topi.findViewById(R.id.btn_buy).getVisibility());

        EditText search = screen.findViewById(R.id.et_search);
        search(search, "Sep");
        idleUntil("the search result", () -> list.getCount() == 1);
        search(search, "Se");
        // The list is still scrolled to its end, so the next page may follow the first at once.
        idleUntil("the whole list for two letters", () -> list.getCount() >= 10);

        row(list, 1).findViewById(R.id.layout_background).performClick();
        RamaFlashSaleDetailsActivity detail = followParcelled(RamaFlashSaleDetailsActivity.class);
        assertEquals("Flash Sale Sepatu", text(detail, R.id.tv_title_flas_sale_detail));
        addToCart(detail, R.id.btn_beli, "Flash Sale Sepatu");
        assertEquals(2, RamaApplication.Companion.getPreferences().getUser().getCartCount());

        row(list, 1).findViewById(R.id.btn_buy).performClick();
        DetailMyVoucher paid = Parcels.unwrap(started(RamaFlashSaleBuyActivity.class).getParcelableExtra("detail voucher"));
        assertEquals("Flash Sale Sepatu", paid.getTitle());
    }

    /** Buy from the list for more points than the member has: the "not enough points" dialog, no payment screen. */
    @Test
    public void buyWithTooFewPoints() {
        RamaFlashSaleActivity screen = flashSales("081298765432");
        ListView list = screen.findViewById(R.id.lv);
        row(list, 1).findViewById(R.id.btn_buy).performClick();
        idleUntil("the dialog", () -> dialogText(screen, "point not enough", R.id.tv_msg) != null);
        assertEquals(screen.getString(R.string.not_enough_point_msg), dialogText(screen, "point not enough", R.id.tv_msg));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** The flash-sale list as the member with that phone opens it from the home tab's slider, its first page shown. */
    static RamaFlashSaleActivity flashSales(String phone) {
        RamaMainActivity main = startSignedIn(phone);
        ViewPager slider = main.findViewById(R.id.vp_home_head_banner_slider);
        idleUntil("the slider", () -> slider.getChildCount() == 1);
        slider.getChildAt(0).performClick();
        RamaFlashSaleActivity screen = follow(RamaFlashSaleActivity.class);
        ListView list = screen.findViewById(R.id.lv);
        idleUntil("the flash sales", () -> list.getCount() == 10);
        return screen;
    }
}
