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

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaTestCase;

import java.lang.reflect.Field;

/** The main screen as the signed-in member reaches it, and what a tap on it starts. */
public abstract class RamaMainTestCase extends RamaTestCase {

    protected static Fragment shown(RamaMainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_main);
    }

    /** A finger on the view: down, then up (for views that act on touches, not clicks). */
    protected static void touch(View view) {
        touch(view, 5, 5);
    }

    /** A finger at (x, y) in the view's own coordinates: down, then up. */
    protected static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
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
