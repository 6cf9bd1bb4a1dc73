package com.beltara.ramayanapoinapp.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.data.Preferences;
import com.beltara.ramayanapoinapp.greeting.RamaGreetingActivity;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;

import org.junit.Test;

/** Job 1: the app's start, from the launcher screen. */
public class RamaSplashActivityTest extends RamaTestCase {

    /** Signed out: version checked, settings and outlets saved, then the greeting; signed in: the main screen. */
    @Test
    public void startOpensGreetingOrMain() {
        launch(RamaSplashActivity.class);
        follow(RamaGreetingActivity.class);
        Preferences prefs = RamaApplication.Companion.getPreferences();
        assertEquals("Poin berlaku 12 bulan dan tidak dapat diuangkan.", prefs.getGetSettings().getTermCondition());
        assertFalse(prefs.getLocations().isEmpty());
        assertNotNull("nearest outlet first, with its distance", prefs.getLocations().get(0).getDistance());

        signIn();
        launch(RamaSplashActivity.class);
        started(RamaMainActivity.class);
    }

    /** Maintenance shows its dialog, which closes the app; a force code above the app's 53 the update dialog, to the store. */
    @Test
    public void versionCheckStopsStart() {
        backend.setMaintenance(true);
        RamaSplashActivity splash = launch(RamaSplashActivity.class);
        tap(assertDialog(splash, R.string.title_maintenance));
        assertTrue(splash.isFinishing());

        backend.setMaintenance(false);
        backend.setForceCode(54);
        splash = launch(RamaSplashActivity.class);
        tap(assertDialog(splash, R.string.title_force));
        assertEquals("market://details?id=" + splash.getPackageName(), shadowOf(app()).getNextStartedActivity().getDataString());
        assertTrue(splash.isFinishing());
    }

    /** Without the phone-state permission the splash waits for its result (444), then goes on (denied or granted alike). */
    @Test
    public void phoneStateResultLetsStartGoOn() {
        shadowOf(app()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        RamaSplashActivity splash = launch(RamaSplashActivity.class);
        assertEquals(444, shadowOf(splash).getLastRequestedPermission().requestCode);
        shadowOf(app()).getNextStartedActivity(); // the system's permission screen
        idleFor(500);
        assertNull("waits for the answer", shadowOf(app()).getNextStartedActivity());

        splash.onRequestPermissionsResult(444, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        started(RamaGreetingActivity.class);
    }

    /** Location refused (request 45): the start goes on without coordinates, so the outlets have no distance. */
    @Test
    public void locationRefusedStartsWithoutCoordinates() {
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        shadowOf(app()).denyPermissions(location);
        RamaSplashActivity splash = launch(RamaSplashActivity.class);
        assertEquals(45, shadowOf(splash).getLastRequestedPermission().requestCode);
        splash.onRequestPermissionsResult(45, location, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(app()).getNextStartedActivity(); // the system's permission screen
        started(RamaGreetingActivity.class);
        assertNull(RamaApplication.Companion.getPreferences().getLocations().get(0).getDistance());
    }

    /** Checks the version dialog's title and that the start stops there; returns its button. */
    private View assertDialog(RamaSplashActivity splash, int title) {
        idleUntil("the version dialog", () -> dialogText(splash, "maintenance", R.id.tv_title) != null);
        assertEquals(splash.getString(title), dialogText(splash, "maintenance", R.id.tv_title));
        idleFor(500);
        assertNull("start does not go on", shadowOf(app()).getNextStartedActivity());
        return dialogView(splash, "maintenance", R.id.btn_action);
    }
}
