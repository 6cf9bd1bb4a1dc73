/*
 * Logs out from the settings tab and checks both the device and the server. The greeting screen
 * has to start as a new task that clears the old one, and the main screen has to finish. The
 * stored token, user and cart are emptied, and the old token no longer authenticates at the
 * server.
 */
package com.beltara.ramayanapoinapp.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.data.Preferences;
import com.beltara.ramayanapoinapp.greeting.RamaGreetingActivity;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;

import org.junit.Test;

import java.util.Collections;

/** Job 6: log out from the settings tab. */
public class RamaLogoutTest extends RamaTestCase {

    @Test
    public void logOutClearsTokenUserAndCart() {
        RamaMainActivity main = startSignedIn(MEMBER_PHONE);
        Preferences prefs = RamaApplication.Companion.getPreferences();
        // The token is kept so the server can be asked about it after logout.
        String token = prefs.getGetToken();
        // A cart count is set first so that logout has something to clear.
        prefs.incrementCartItemCount(7);

        openTab(main, RamaMainActivity.MENU_SETTING);
        tap(main.findViewById(R.id.setting_logout));
        Intent greeting = started(RamaGreetingActivity.class);
        int clear = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with the two flags checks that both are set, whatever other flags the intent
        // carries.
        assertEquals(clear, greeting.getFlags() & clear);
        assertTrue(main.isFinishing());
        assertEquals("", prefs.getGetToken());
        assertNull(prefs.getUser());
        // A cleared cart list reads back as one empty string, not as an empty list.
        assertEquals(Collections.singletonList(""), prefs.getCartItemList());
        idleUntil("the server to end the session",
                () -> member(token, "GET", "self/profile", null).toString().contains("\"isAuthentication\":false"));
    }
}
