package com.beltara.ramayanapoinapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.splash.RamaSplashActivity;

import java.lang.reflect.Field;

/** The main screen as the signed-in member reaches it, and what a tap on it starts. */
public abstract class RamaMainTestCase extends RamaTestCase {

    /**
     * Signs in (tour already seen or not) and starts the app: the splash opens the main screen. With a "menu" tab,
     * the main screen is opened on it as the app's other screens do instead.
     */
    protected static RamaMainActivity openMain(boolean tourSeen, Integer menu) {
        signIn();
        if (tourSeen) RamaApplication.Companion.getPreferences().removeTutorialGuide();
        RamaMainActivity main = menu == null ? startApp() : launch(RamaMainActivity.class,
                new Intent(app(), RamaMainActivity.class).putExtra(RamaMainActivity.TAG_MENU, menu));
        idleUntil("the profile", () -> RamaApplication.Companion.getPreferences().getUser() != null);
        return main;
    }

    private static RamaMainActivity startApp() {
        launch(RamaSplashActivity.class);
        return follow(RamaMainActivity.class);
    }

    protected static Fragment shown(RamaMainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_main);
    }

    /** Taps a bottom tab and returns the fragment it shows, once its first answers had time to arrive (as a user looks). */
    protected static Fragment tab(RamaMainActivity main, int position) {
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).getViewAtPosition(position).performClick();
        idleFor(1000);
        return shown(main);
    }

    protected static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A finger on the view: down, then up (for views that act on touches, not clicks). */
    protected static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, 5, 5, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Pulls the main screen's swipe-refresh down far enough: its refresh listener runs (the spinner animation doesn't under Robolectric). */
    protected static void pull(RamaMainActivity main) {
        SwipeRefreshLayout srl = main.findViewById(R.id.srl_main);
        assertTrue("pull-to-refresh enabled", srl.isEnabled());
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The one screen the last action started (and no second one); its intent. */
    protected static Intent startedOnce(Class<? extends Activity> screen) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertNull("started again", shadowOf(app()).getNextStartedActivity());
        return next;
    }
}
