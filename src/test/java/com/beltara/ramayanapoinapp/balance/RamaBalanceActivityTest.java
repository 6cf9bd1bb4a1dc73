/*
 * Drives the balance screen for a signed-in member with no bound wallet account. The bind button
 * loads a binding page into the WebView. The test fetches that page itself, takes the bind link
 * out of its HTML and hands the link's redirect target to the page's WebViewClient, which returns
 * to the main screen on the voucher menu. Once the stored user carries an access token, reopening
 * the balance screen hides the unbind view and loads the connected-account page.
 */
package com.beltara.ramayanapoinapp.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;

import org.junit.Test;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RamaBalanceActivityTest extends RamaTestCase {

    @Test
    public void unboundMemberBindsDanaThenSeesTheBalancePage() {
        RamaMainActivity main = startSignedIn(MEMBER_PHONE);
        RamaBalanceActivity balance = open(main);
        assertEquals(View.VISIBLE, balance.findViewById(R.id.balance_unbind_wrapper).getVisibility());
        tap(balance, R.id.balance_btn_bind);
        WebView page = balance.findViewById(R.id.balance_web_view);
        // The shadow WebView records the loaded URL but renders nothing, so a non-null last URL
        // shows that the binding page was requested.
        idleUntil("the binding page", () -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(View.VISIBLE, balance.findViewById(R.id.balance_bind_wrapper).getVisibility());

        // The member confirms on the binding page: its link binds and sends the browser to the after-paid address.
        Matcher link = Pattern.compile("id=\"bind\" href=\"([^\"]+)\"").matcher(get(shadowOf(page).getLastLoadedUrl()));
        assertTrue(link.find());
        // redirect gives the address the bind link sends the browser to. Passing it to
        // shouldOverrideUrlLoading plays the part of the WebView following that redirect.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect(link.group(1)));
        RamaMainActivity back = follow(RamaMainActivity.class);
        assertEquals(RamaMainActivity.MENU_VOUCHER, back.getIntent().getIntExtra("menu", -1));

        // The test waits for the stored user to hold a token before reopening the balance screen,
        // because the bound view below depends on it.
        idleUntil("the bound account", () -> RamaApplication.Companion.getPreferences().getUser().getDanaAccessToken() != null);
        RamaBalanceActivity bound = open(back);
        assertEquals(View.GONE, bound.findViewById(R.id.balance_unbind_wrapper).getVisibility());
        WebView balancePage = bound.findViewById(R.id.balance_web_view);
        idleUntil("the balance page", () -> shadowOf(balancePage).getLastLoadedUrl() != null);
        assertTrue(get(shadowOf(balancePage).getLastLoadedUrl()).contains("Akun DANA terhubung"));
    }

    /**
     * Reaches the balance screen the way a member does: switch to the home tab, tap its balance
     * view, then take the activity that click started.
     */
    private static RamaBalanceActivity open(RamaMainActivity main) {
        openTab(main, RamaMainActivity.MENU_HOME);
        main.findViewById(R.id.ll_home_balance).performClick();
        return follow(RamaBalanceActivity.class);
    }
}
