/*
 * Exercises the main screen in three tests. The first waits for the profile-driven cart badge and
 * game count, then walks all five tabs in order, checking each fragment's class, the toolbar title
 * and the product filter. It also checks that a pull on the notifications tab replaces that
 * fragment and that a TAG_MENU extra opens the settings tab. The second runs the first-run tour,
 * where clicks only advance it, then checks normal navigation and no tour on relaunch. The third
 * covers the promo banner and toolbar words hit through the whole window.
 */
package com.beltara.ramayanapoinapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.main.home.RamaMainHomeFragment;
import com.beltara.ramayanapoinapp.main.location.RamaMainLocationFragment;
import com.beltara.ramayanapoinapp.main.notification.RamaMainNotificationFragment;
import com.beltara.ramayanapoinapp.main.productlist.RamaProductListFragment;
import com.beltara.ramayanapoinapp.main.setting.RamaMainSettingFragment;
import com.beltara.ramayanapoinapp.mycart.RamaMyCartActivity;
import com.beltara.ramayanapoinapp.myprofile.RamaMyProfileActivity;
import com.beltara.ramayanapoinapp.redeemcatalog.RamaRedeemCatalogActivity;
import com.beltara.ramayanapoinapp.webview.RamaWebviewActivity;

import org.junit.Test;

/** RamaMainActivity: the profile, the five tabs, the first-run tour and the promo banner. */
public class RamaMainActivityTest extends RamaMainTestCase {

    @Test
    public void mainScreenStoresTheProfileShowsEachTabAndRebuildsOnPull() {
        RamaMainActivity main = startSignedIn(MEMBER_PHONE);
        View home = shown(main).getView();
        // The badge is filled only once the profile arrives, so waiting for "1" also makes sure
        // the game count beside it has been set.
        idleUntil("the cart badge", () -> text(main, R.id.tv_main_cart_count).equals("1"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_home_game).getVisibility());
        assertEquals("3", text(home, R.id.tv_home_game_count));

        Class<?>[] fragments = {RamaMainHomeFragment.class, RamaMainLocationFragment.class, RamaProductListFragment.class,
                RamaMainNotificationFragment.class, RamaMainSettingFragment.class};
        // The loop index doubles as the tab index given to openTab, so the array must list the
        // fragments in tab order.
        for (int i = 0; i < fragments.length; i++) {
            openTab(main, i);
            assertTrue(i + ": " + shown(main), fragments[i].isInstance(shown(main)));
            // Only the tab at MENU_VOUCHER switches the toolbar to the product_checkout title and
            // shows the filter bar. Every other tab keeps main_title with the filter hidden.
            boolean products = i == RamaMainActivity.MENU_VOUCHER;
            assertEquals(main.getString(products ? R.string.product_checkout : R.string.main_title),
                    text(main, R.id.tv_menu_toolbar));
            assertEquals(products, main.findViewById(R.id.rl_main_product_list_filter).getVisibility() == View.VISIBLE);
        }

        openTab(main, RamaMainActivity.MENU_NOTIFICATION);
        Fragment notifications = shown(main);
        // Pull-to-refresh is enabled only while the list is scrolled to its top, and pull asserts
        // that, so the test waits for it first.
        idleUntil("the list at its top", () -> ((SwipeRefreshLayout) main.findViewById(R.id.srl_main)).isEnabled());
        pull(main);
        // A refresh swaps in a new fragment of the same class rather than reloading the shown one.
        assertNotSame(notifications, shown(main));
        assertTrue(shown(main) instanceof RamaMainNotificationFragment);

        Intent settings = new Intent(app(), RamaMainActivity.class).putExtra(RamaMainActivity.TAG_MENU, RamaMainActivity.MENU_SETTING);
        assertTrue(shown(launch(RamaMainActivity.class, settings)) instanceof RamaMainSettingFragment);
    }

    @Test
    public void firstRunTourEndsWithWorkingToolbarAndTheDeferredBannerAndDoesNotRunAgain() {
        RamaMainActivity main = startSignedIn(MEMBER_PHONE, false);
        View home = shown(main).getView();
        View banner = main.findViewById(R.id.rl_main_banner_promo);
        // The ad has loaded once its image has a touch listener, yet the banner stays hidden while
        // the tour runs.
        idleUntil("the promo ad", () -> shadowOf((View) main.findViewById(R.id.iv_main_banner_promo)).getOnTouchListener() != null);
        assertEquals(View.GONE, banner.getVisibility());

        View[] steps = {main.findViewById(R.id.ll_main_my_profile), main.findViewById(R.id.rl_main_cart),
                home.findViewById(R.id.ll_home_poin), home.findViewById(R.id.ll_home_exchange), home.findViewById(R.id.ll_home_balance)};
        // Each of the five clicks must only move the tour on, which is why no started screen may
        // be pending after the loop.
        for (View step : steps) {
            assertTrue("tour on " + step, tourShown(main));
            step.performClick();
        }
        assertFalse(tourShown(main));
        assertNull(shadowOf(app()).getNextStartedActivity());
        // Finishing the tour stores the tutorial flag, and the banner held back during the tour is
        // shown now.
        assertTrue(RamaApplication.Companion.getPreferences().getTutorialGuide());
        assertEquals(View.VISIBLE, banner.getVisibility());

        // After the tour the same views navigate normally, each click starting exactly one screen.
        main.findViewById(R.id.ll_main_my_profile).performClick();
        startedOnce(RamaMyProfileActivity.class);
        main.findViewById(R.id.rl_main_cart).performClick();
        startedOnce(RamaMyCartActivity.class);
        home.findViewById(R.id.ll_home_exchange).performClick();
        startedOnce(RamaRedeemCatalogActivity.class);

        // A second launch in the same run reads the stored flag and shows no tour, and its profile
        // view opens the profile screen straight away.
        RamaMainActivity later = launch(RamaMainActivity.class);
        assertFalse(tourShown(later));
        later.findViewById(R.id.ll_main_my_profile).performClick();
        startedOnce(RamaMyProfileActivity.class);
    }

    @Test
    public void promoBannerShowsOncePerProcessOpensItsTargetOnceAndCloses() {
        RamaMainActivity main = startSignedIn(MEMBER_PHONE);
        View banner = main.findViewById(R.id.rl_main_banner_promo);
        idleUntil("the promo banner", () -> banner.getVisibility() == View.VISIBLE);
        touch(main.findViewById(R.id.iv_main_banner_promo));
        // The promo's target is opened in the web view with the promo image's own URL on the
        // backend.
        assertEquals(backend.baseUrl() + "images/promo-1.png", startedOnce(RamaWebviewActivity.class).getStringExtra("web url"));
        main.findViewById(R.id.iv_main_banner_close).performClick();
        assertEquals(View.GONE, banner.getVisibility());

        View profile = ((ViewGroup) main.findViewById(R.id.ll_main_my_profile)).getChildAt(0);
        View cart = ((ViewGroup) main.findViewById(R.id.rl_main_cart)).getChildAt(0);
        int[] title = place(main.findViewById(R.id.tv_menu_toolbar));
        // place returns left, top, right, bottom. The title must start at or after the profile
        // word's right edge and end at or before the cart word's left edge, so a touch at either
        // word's centre can't fall on the title.
        assertTrue("the title between Profil and Keranjang",
                place(profile)[2] <= title[0] && title[2] <= place(cart)[0]);
        // The touch goes to the decor view at the word's window position, so it checks that
        // whatever is drawn on top at that point still hands the touch to the word's screen.
        touchWord(main, profile);
        startedOnce(RamaMyProfileActivity.class);
        touchWord(main, cart);
        startedOnce(RamaMyCartActivity.class);

        RamaMainActivity again = launch(RamaMainActivity.class);
        View home = shown(again).getView();
        // The wait for the home tab's points and categories gives a banner time to load, so its
        // absence afterwards means it was not shown a second time.
        idleUntil("the home tab", () -> text(home, R.id.tv_home_poin).length() > 0
                && ((ViewGroup) home.findViewById(R.id.rv_home_head_category)).getChildCount() > 0);
        assertNull(shadowOf((View) again.findViewById(R.id.iv_main_banner_promo)).getOnTouchListener());
        assertEquals(View.GONE, again.findViewById(R.id.rl_main_banner_promo).getVisibility());
    }

    /** Left, top, right and bottom of the view in its window. */
    private static int[] place(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For example, a view at (10, 20) that is 30 wide and 5 high gives {10, 20, 40, 25}.
        return new int[] {at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()};
    }

    /** A finger on the middle of the word where it shows, dispatched to the whole window. */
    private static void touchWord(RamaMainActivity main, View word) {
        int[] at = place(word);
        // The centre is the midpoint of each pair of edges: for {10, 20, 40, 25} the finger lands
        // at (25, 22.5).
        touch(main.getWindow().getDecorView(), (at[0] + at[2]) / 2f, (at[1] + at[3]) / 2f);
    }

    /**
     * The tour counts as shown while any direct child of the window's decor view has a class whose
     * name starts with "tourguide.".
     */
    private static boolean tourShown(RamaMainActivity main) {
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i).getClass().getName().startsWith("tourguide.")) return true;
        }
        return false;
    }
}
