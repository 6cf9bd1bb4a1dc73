package com.beltara.ramayanapoinapp.dialog.expired;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.greeting.RamaGreetingActivity;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;
import com.beltara.ramayanapoinapp.splash.RamaSplashActivity;

import org.junit.Test;

/** Job 5: an answer that says the session is not authenticated → the expired dialog → the greeting, signed out. */
public class RamaExpiredDialogTest extends RamaTestCase {

    @Test
    public void expiredSessionLeadsToGreeting() {
        // A token the server no longer knows: the main screen's first request is answered isAuthentication false.
        RamaApplication.Companion.getPreferences().saveToken("ended-session");
        RamaApplication.Companion.getPreferences().removeTutorialGuide();
        launch(RamaSplashActivity.class);
        RamaMainActivity main = follow(RamaMainActivity.class);
        idleUntil("the expired dialog", () -> main.getSupportFragmentManager().findFragmentByTag("expired") != null);
        RamaExpiredDialog expired = (RamaExpiredDialog) main.getSupportFragmentManager().findFragmentByTag("expired");
        assertFalse(expired.isCancelable());

        tap(expired.getDialog().findViewById(R.id.btn_action));
        Intent greeting = started(RamaGreetingActivity.class);
        int clear = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals("the whole task is cleared", clear, greeting.getFlags() & clear);
        assertTrue(main.isFinishing());

        // The ended session is no longer stored: the next start greets again instead of reopening the main screen.
        launch(RamaSplashActivity.class);
        follow(RamaGreetingActivity.class);
    }
}
