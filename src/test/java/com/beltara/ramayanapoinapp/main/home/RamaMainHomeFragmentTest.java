/*
 * Checks the home tab for the signed-in member. It waits until the slider, catalog, categories,
 * merchants, voucher list, point total and DANA balance all show the seeded data. It then clicks
 * each kind of item and uses startedOnce to check that exactly one screen of the matching class
 * starts, with the expected extras. Finally it closes the WiFi card and checks that the stored
 * preference keeps the card hidden when the tab is rebuilt.
 */
package com.beltara.ramayanapoinapp.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.dealspromo.RamaDealsPromoActivity;
import com.beltara.ramayanapoinapp.dealspromo.detail.RamaDealsDetailsActivity;
import com.beltara.ramayanapoinapp.entity.Privilege;
import com.beltara.ramayanapoinapp.evoucher.RamaEVoucherActivity;
import com.beltara.ramayanapoinapp.flashsale.RamaFlashSaleActivity;
import com.beltara.ramayanapoinapp.flashsale.detail.RamaFlashSaleDetailsActivity;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;
import com.beltara.ramayanapoinapp.main.RamaMainTestCase;
import com.beltara.ramayanapoinapp.minigame.RamaMiniGameActivity;
import com.beltara.ramayanapoinapp.privilege.RamaPrivilegeActivity;
import com.beltara.ramayanapoinapp.privilege.detail.RamaPrivilegeDetailActivity;
import com.beltara.ramayanapoinapp.redeemcatalog.detail.RamaRedeemCatalogDetailActivity;
import com.beltara.ramayanapoinapp.wifi.RamaWifiActivity;

import org.junit.Test;
import org.parceler.Parcels;

/** The home tab: what it loads for the member and what each of its items opens. */
public class RamaMainHomeFragmentTest extends RamaMainTestCase {

    @Test
    public void homeShowsTheMembersDashboardAndEachItemOpensItsTarget() {
        // The DANA balance is kept only in a stored profile: on the very first start its answer can come before the
        // profile's, so the member's home is looked at on the next start.
        startSignedIn(MEMBER_PHONE);
        RamaMainActivity main = startSignedIn(MEMBER_PHONE);
        View home = shown(main).getView();
        ViewPager slider = home.findViewById(R.id.vp_home_head_banner_slider);
        ViewGroup catalog = home.findViewById(R.id.gv_home_catalog);
        RecyclerView categories = home.findViewById(R.id.rv_home_head_category);
        RecyclerView merchants = home.findViewById(R.id.rv_home_head_merchant);
        ListView vouchers = home.findViewById(R.id.lv_home);
        // The voucher list holds one row before the three voucher rows clicked below. Points are
        // shown with a dot as the thousands separator, "25.000 Poin".
        idleUntil("the home tab's data", () -> slider.getChildCount() == 1 && catalog.getChildCount() == 3
                && categories.getChildCount() == 4 && merchants.getChildCount() > 0 && vouchers.getCount() == 1 + 3
                && text(home, R.id.tv_home_poin).equals("25.000 Poin") && text(home, R.id.tv_home_balance).contains("500.000"));

        slider.getChildAt(0).performClick();
        startedOnce(RamaFlashSaleActivity.class);
        catalog.getChildAt(0).findViewById(R.id.iv_home_catalog).performClick();
        // The first catalog tile opens the merchant list flagged as featured. The false default
        // means a missing extra fails the check.
        assertTrue("featured merchants", startedOnce(RamaPrivilegeActivity.class).getBooleanExtra(RamaPrivilegeActivity.TAG_IS_FEATURED, false));
        catalog.getChildAt(1).findViewById(R.id.iv_home_catalog).performClick();
        startedOnce(RamaEVoucherActivity.class);
        catalog.getChildAt(2).findViewById(R.id.iv_home_catalog).performClick();
        startedOnce(RamaDealsPromoActivity.class);

        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first category passes category 1. A default of 0 makes sure a missing extra can't
        // pass the check.
        assertEquals(1, startedOnce(RamaPrivilegeActivity.class).getIntExtra(RamaPrivilegeActivity.TAG_CATEGORY, 0));
        assertEquals("Lihat Semua Promo", text(categories.getChildAt(3), R.id.tv_home_category));
        categories.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The last tile, "Lihat Semua Promo", opens the same list with no category extra at all.
        assertFalse(startedOnce(RamaPrivilegeActivity.class).hasExtra(RamaPrivilegeActivity.TAG_CATEGORY));

        Class<?>[] details = {RamaRedeemCatalogDetailActivity.class, RamaDealsDetailsActivity.class, RamaFlashSaleDetailsActivity.class};
        // Row 1 + i must open details[i]: row 1 the redeem-catalog detail, row 2 the deals detail,
        // row 3 the flash-sale detail. The seeded voucher order must therefore match the array.
        for (int i = 0; i < details.length; i++) {
            vouchers.performItemClick(vouchers.getChildAt(1 + i), 1 + i, 1 + i);
            // asSubclass turns the Class<?> taken from the array into the activity class type that
            // startedOnce requires.
            startedOnce(details[i].asSubclass(android.app.Activity.class));
        }

        merchants.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent merchant = startedOnce(RamaPrivilegeDetailActivity.class);
        // The merchant row hands its Privilege to the detail as a parcelled extra, unwrapped here
        // to check its title.
        assertEquals("Kopi Nusantara", ((Privilege) Parcels.unwrap(
                merchant.getParcelableExtra(RamaPrivilegeDetailActivity.TAG_PRIVILAGE))).getTitle());

        home.findViewById(R.id.rl_home_game).performClick();
        startedOnce(RamaMiniGameActivity.class);

        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_home_wifi).getVisibility());
        home.findViewById(R.id.iv_home_wifi).performClick();
        startedOnce(RamaWifiActivity.class);
        home.findViewById(R.id.rl_home_wifi_close).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.rl_home_wifi).getVisibility());
        // Closing the card also writes false to the stored WiFi preference, not only hides the
        // view.
        assertFalse(RamaApplication.Companion.getPreferences().getWifiDisplay());
        openTab(main, RamaMainActivity.MENU_HOME);
        View rebuilt = shown(main).getView();
        // Reopening the tab builds a new view, so the card staying hidden below comes from the
        // stored preference rather than from the old view.
        assertTrue(rebuilt != home);
        assertEquals(View.GONE, rebuilt.findViewById(R.id.rl_home_wifi).getVisibility());
    }
}
