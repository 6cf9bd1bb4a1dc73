package com.beltara.ramayanapoinapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltara.ramayanapoinapp.splash.RamaSplashActivity;

import org.junit.Test;

/**
 * The app's start in its host (README): Robolectric creates RamaApplication and launches the launcher activity,
 * RamaSplashActivity, against the stand-in backend; the screens it opens are followed and each one's shown text
 * printed. -Drun.signedIn=true signs the seeded member in first. Not a test: surefire runs it only by name.
 */
public class RunApp extends RamaTestCase {

    @Test
    public void start() {
        if (Boolean.getBoolean("run.signedIn")) signIn();
        Activity screen = launch(RamaSplashActivity.class);
        print(screen);
        for (int i = 0; i < 5; i++) {
            Intent[] next = new Intent[1];
            long end = System.currentTimeMillis() + 8000;
            idleUntil("the next screen", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null
                    || System.currentTimeMillis() > end);
            if (next[0] == null || next[0].getComponent() == null) break;
            try {
                screen = launch(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            idleFor(1500);
            print(screen);
        }
        System.out.println("[app] reached " + screen.getClass().getSimpleName());
    }

    private static void print(Activity screen) {
        StringBuilder shown = new StringBuilder();
        collect(screen.getWindow().getDecorView(), shown);
        System.out.println("[app] screen " + screen.getClass().getSimpleName() + " shows:" + shown);
    }

    private static void collect(View view, StringBuilder shown) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append("\n    ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), shown);
        }
    }
}
