package com.beltara.ramayanapoinapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.backend.StandInBackend;

/**
 * Base of the app's tests: one stand-in backend per test run (RamaApiManager builds its URLs once, from
 * rama.api.base, when it first loads), reseeded before each test; phone-state and location permissions granted
 * and a device location in central Jakarta;
 * helpers that idle the main looper until Ion's answers arrive and follow the screens the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RamaTestCase {
    protected static StandInBackend backend;
    /** Seeded member with points, game tokens and DANA balance. */
    protected static final String MEMBER_PHONE = "081234567890";

    @BeforeClass
    public static void startBackend() throws IOException {
        if (backend == null) {
            backend = new StandInBackend();
            System.setProperty("rama.api.base", backend.start(0));
        }
    }

    @Before
    public void freshState() throws IOException {
        backend.reset();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-6.1862);
        here.setLongitude(106.8341);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // A device has an ANDROID_ID (the DANA orders send it); the host has none until one is set.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "4f1d6a2b9c3e8d70");
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, for at most 10 s (Ion answers on its own threads). */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending requests answer: idles the main looper for the given time. */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil("time", () -> System.currentTimeMillis() >= end);
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(app(), screen));
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until the app starts another screen, checks which one, and runs it with the intent it was given. */
    protected static <T extends Activity> T follow(Class<T> screen) {
        Intent[] next = new Intent[1];
        idleUntil(screen.getSimpleName() + " to start",
                () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertNotNull("started " + next[0], next[0].getComponent());
        assertTrue("started " + next[0].getComponent().getClassName(),
                next[0].getComponent().getClassName().equals(screen.getName()));
        return launch(screen, next[0]);
    }

    /** Waits until the app starts another screen, checks which one, and returns the intent it was given (not run). */
    protected static Intent started(Class<? extends Activity> screen) {
        Intent[] next = new Intent[1];
        idleUntil(screen.getSimpleName() + " to start",
                () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertNotNull("started " + next[0], next[0].getComponent());
        assertTrue("started " + next[0].getComponent().getClassName(),
                next[0].getComponent().getClassName().equals(screen.getName()));
        return next[0];
    }

    /**
     * As follow, but the intent first goes through a Parcel and back, as every intent does on a device: the
     * Parcelable wrappers in its extras really write and read.
     */
    protected static <T extends Activity> T followParcelled(Class<T> screen) {
        Parcel parcel = Parcel.obtain();
        try {
            started(screen).writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent intent = Intent.CREATOR.createFromParcel(parcel);
            intent.setExtrasClassLoader(app().getClassLoader());
            return launch(screen, intent);
        } finally {
            parcel.recycle();
        }
    }

    /** The stand-in's answer to a GET with the stored access token (the envelope, as text). */
    protected static String get(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + RamaApplication.Companion.getPreferences().getGetToken());
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view, then lets a second pass on the main looper, so debounced buttons take the next tap. */
    protected static void tap(View view) {
        assertTrue("tapped " + view, view.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Signs the seeded member in at the stand-in (login → OTP) and stores the access token as the OTP screen does. */
    protected static String signIn() {
        String loginToken = post("login", "phone=" + MEMBER_PHONE).get("message").getAsString();
        String otp = backend.lastOtp(loginToken);
        String token = post("otp/" + loginToken, "token=" + otp).get("message").getAsString();
        RamaApplication.Companion.getPreferences().saveLoginToken(loginToken);
        RamaApplication.Companion.getPreferences().saveToken(token);
        return token;
    }

    private static JsonObject post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
