package com.beltara.ramayanapoinapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;
import com.beltara.ramayanapoinapp.myprofile.RamaMyProfileActivity;
import com.beltara.ramayanapoinapp.splash.RamaSplashActivity;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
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
        // ButterKnife turns its clicks back on from a main-looper message, which is dropped with the looper when a
        // test ends right after a tap: each test starts with clicks on, as the app does.
        try {
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Cancels the requests still in flight, so that no answer to this test's requests reaches the next test's screens. */
    @After
    public void cancelRequests() {
        Ion.getDefault(app()).cancelAll();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper until the condition holds once the app's requests have all answered (Ion answers on its
     * own threads; a screen is looked at when it has settled, not between two of its answers), for at most 20 s.
     */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Ion.getDefault(app()).getPendingRequestCount(app()) == 0) {
                if (condition.getAsBoolean()) return;
            } else {
                // AndroidAsync can miss the wakeup of its selector (selectNow after lockAndRunQueue clears it) and then
                // sleep with requests queued until anything else is posted: as a device's other traffic would, post.
                Ion.getDefault(app()).getServer().post(() -> { });
            }
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what + "; the stand-in had " + backend.requests());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets a few frames pass: layout passes and animations run on the main looper's clock. */
    protected static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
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
        return launch(screen, started(screen));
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

    /** The stand-in's answer to a GET of a path (or a page's whole address) with the stored access token, as text. */
    protected static String get(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(path.contains("://") ? path : backend.baseUrl() + path).openConnection();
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
        return signIn(MEMBER_PHONE);
    }

    /** Signs in the seeded member with that phone number, as signIn() does. */
    protected static String signIn(String phone) {
        String loginToken = member(null, "POST", "login", "phone=" + phone).get("message").getAsString();
        String otp = backend.lastOtp(loginToken);
        String token = member(null, "POST", "otp/" + loginToken, "token=" + otp).get("message").getAsString();
        RamaApplication.Companion.getPreferences().saveLoginToken(loginToken);
        RamaApplication.Companion.getPreferences().saveToken(token);
        return token;
    }

    /**
     * Starts the app as the seeded member with that phone, signed in and past the first-run tour: the splash
     * stores the settings, the main screen then stores the member's profile.
     */
    protected static RamaMainActivity startSignedIn(String phone) {
        return startSignedIn(phone, true);
    }

    /** As startSignedIn(phone), with the first-run tour still to come unless it was seen. */
    protected static RamaMainActivity startSignedIn(String phone, boolean tourSeen) {
        return startSignedInController(phone, tourSeen).get();
    }

    /** As startSignedIn(phone, tourSeen), with the main screen the splash starts under its controller (to pause and resume it). */
    protected static ActivityController<RamaMainActivity> startSignedInController(String phone, boolean tourSeen) {
        signIn(phone);
        if (tourSeen) RamaApplication.Companion.getPreferences().removeTutorialGuide();
        launch(RamaSplashActivity.class);
        ActivityController<RamaMainActivity> main = Robolectric.buildActivity(RamaMainActivity.class, started(RamaMainActivity.class)).setup();
        idleUntil("the member's profile", () -> RamaApplication.Companion.getPreferences().getUser() != null);
        return main;
    }

    /** Taps a bottom-navigation tab of the main screen (RamaMainActivity.MENU_*). */
    protected static void openTab(RamaMainActivity main, int tab) {
        idleFor(1000); // the shown tab's first answers arrive, as a user looks at it before leaving it
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).getViewAtPosition(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the main screen's settings tab, taps one of its items and runs the screen it starts. */
    protected static <T extends Activity> T fromSettings(RamaMainActivity main, int item, Class<T> screen) {
        openTab(main, RamaMainActivity.MENU_SETTING);
        main.findViewById(item).performClick();
        return follow(screen);
    }

    /** Opens the member's profile from the main screen, taps one of its rows and runs the screen it starts. */
    protected static <T extends Activity> T fromProfile(RamaMainActivity main, int row, Class<T> screen) {
        main.findViewById(R.id.ll_main_my_profile).performClick();
        follow(RamaMyProfileActivity.class).findViewById(row).performClick();
        return follow(screen);
    }

    /** Taps a view of the screen and lets the tap's work run (ButterKnife takes a second tap only after that). */
    protected static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A view of the dialog fragment shown under that tag; null while none is shown. */
    protected static <V extends View> V dialogView(FragmentActivity screen, String tag, int id) {
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().findViewById(id);
    }

    /** The text of a view in the dialog fragment shown under that tag; null while none is shown. */
    protected static String dialogText(FragmentActivity screen, String tag, int id) {
        TextView view = dialogView(screen, tag, id);
        return view == null ? null : view.getText().toString();
    }

    /** Scrolls the list to its last row and waits until the next page has made it that many rows long. */
    protected static void nextPage(AdapterView<?> list, int rows) {
        list.setSelection(list.getCount() - 1);
        idleUntil("the next page", () -> list.getCount() == rows);
    }

    /** Makes the list's next page fail once at the stand-in: scrolls to its last row, waits for the error shown and closes it. */
    protected static void nextPageFails(FragmentActivity screen, AdapterView<?> list, String path) {
        backend.failNext(path);
        list.setSelection(list.getCount() - 1);
        idleUntil("the failed page's message", () -> dialogText(screen, "error", R.id.tv_msg) != null);
        tapDialog(screen, "error", R.id.btn_action);
    }

    /** As nextPage, for a RecyclerView: it reports a scroll only when its position changes, so it goes to the top first. */
    protected static void nextPage(RecyclerView list, int rows) {
        list.scrollToPosition(0);
        frames();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleUntil("the next page", () -> list.getAdapter().getItemCount() == rows);
    }

    /** As nextPageFails, for a RecyclerView. */
    protected static void nextPageFails(FragmentActivity screen, RecyclerView list, String path) {
        backend.failNext(path);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleUntil("the failed page's message", () -> dialogText(screen, "error", R.id.tv_msg) != null);
        tapDialog(screen, "error", R.id.btn_action);
    }

    /** Types into a search field and sends it with the keyboard's search key. */
    protected static void search(EditText field, String text) {
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Buy on a voucher's detail, confirmed: waits for the success dialog and checks the member's cart at the stand-in. */
    protected static void addToCart(FragmentActivity detail, int buy, String name) {
        tap(detail, buy);
        assertEquals("Tambahkan " + name + " ke keranjang?", dialogText(detail, "add cart voucher", R.id.tv_msg));
        tapDialog(detail, "add cart voucher", R.id.btn_action);
        idleUntil("the voucher in the cart", () -> dialogText(detail, "action buy success", R.id.tv_title) != null);
        assertTrue(get("carts/list").contains("\"name\":\"" + name + "\""));
    }

    /** The row as the list shows it at that position. */
    protected static View row(ListView list, int row) {
        return list.getAdapter().getView(row, null, list);
    }

    /** The voucher a voucher list holds at that position. */
    protected static DetailMyVoucher voucher(ListView list, int row) {
        return (DetailMyVoucher) list.getItemAtPosition(row);
    }

    /** Reads back, with ZXing, the QR code or barcode the app drew into the image view. */
    protected static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** Taps a view in the dialog fragment shown under that tag. */
    protected static void tapDialog(FragmentActivity screen, String tag, int id) {
        dialogView(screen, tag, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Where a stand-in page's link leads: the address its redirect names (not followed). */
    protected static String redirect(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setInstanceFollowRedirects(false);
            return c.getHeaderField("Location");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Calls the stand-in, as the member with that token when one is given (form or JSON body, or none); returns its envelope. */
    protected static JsonObject member(String token, String method, String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", form.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
