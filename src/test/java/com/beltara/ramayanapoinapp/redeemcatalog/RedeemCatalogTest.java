package com.beltara.ramayanapoinapp.redeemcatalog;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;
import com.beltara.ramayanapoinapp.flashsale.buy.RamaFlashSaleBuyActivity;
import com.beltara.ramayanapoinapp.redeemcatalog.detail.RamaRedeemCatalogDetailActivity;

import org.junit.Test;

/** Redeem catalog: the grid with the member's points, and an item's detail. */
public class RedeemCatalogTest extends RamaTestCase {

    /** Job 6: the grid pages and shows the balance; an item shows its cost and the balance; Buy opens payment. */
    @Test
    public void browseAndBuy() {
        RamaRedeemCatalogActivity screen = fromProfile(startSignedIn(MEMBER_PHONE), R.id.tv_my_profile_exchange, RamaRedeemCatalogActivity.class);
        GridView grid = screen.findViewById(R.id.gv);
        idleUntil("the balance", () -> text(screen, R.id.tv_point).equals("25.000 Poin"));
        idleUntil("the catalog", () -> grid.getCount() >= 10);
        nextPageFails(screen, grid, "vouchers"); // the second page fails once: its message shows, and the next scroll asks again
        nextPage(grid, 11);
        assertEquals("Voucher Tas 75rb", ((DetailMyVoucher) grid.getItemAtPosition(10)).getTitle());

        grid.performItemClick(null, 0, 0);
        RamaRedeemCatalogDetailActivity detail = followParcelled(RamaRedeemCatalogDetailActivity.class);
        assertEquals("Voucher Belanja 50rb", text(detail, R.id.tv_catalog));
        assertEquals("5.000 Poin", text(detail, R.id.tv_point));
        idleUntil("the member's balance", () -> text(detail, R.id.tv_my_point).equals("25.000 Poin"));
        tap(detail, R.id.btn_buy);
        RamaFlashSaleBuyActivity pay = followParcelled(RamaFlashSaleBuyActivity.class);
        assertEquals("Voucher Belanja 50rb", text(pay, R.id.tv_title));
    }
}
