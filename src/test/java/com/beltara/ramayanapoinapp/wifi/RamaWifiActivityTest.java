/*
 * Robolectric tests that drive the Wi-Fi screen, opened from the settings of a signed-in member,
 * through the store network sign-in. Each test taps connect and fakes the phone joining "RMC" with
 * joinStoreNetwork, which waits until the screen's WebView loads the portal URL. answer then
 * finishes the login page and hands its HTML to the page's JavaScript bridge. The tests check
 * which layout and dialog text follow: success, failure, Wi-Fi off, or a timeout when the login
 * page never finishes.
 */
package com.beltara.ramayanapoinapp.wifi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

public class RamaWifiActivityTest extends RamaTestCase {

    /**
     * Name that dialogText and tapDialog look up for the connect result; the Wi-Fi-off message is
     * looked up under "error" instead.
     */
    private static final String DIALOG = "dialog_wifi";

    @Test
    public void connectsToTheStoreNetworkThroughItsPortal() throws Exception {
        RamaWifiActivity wifi = open(true);
        tap(wifi, R.id.wifi_btn_connect);
        WifiManager manager = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        // Android keeps a configured SSID in double quotes, so this checks that the connect tap
        // added the "RMC" network.
        assertEquals("\"RMC\"", manager.getConfiguredNetworks().get(0).SSID);
        WebView portal = joinStoreNetwork(wifi);

        answer(portal, "<html><body><p>Selamat datang</p></body></html>");
        idleUntil("success", () -> shown(wifi, R.id.ll_wifi_connect_success));
        assertEquals("Anda sudah terhubung ke Wi-Fi Ramayana.", dialogText(wifi, DIALOG, R.id.tv_msg));
    }

    @Test
    public void wifiOffRefusedLoginAndTimeoutEachEndInTheirDialog() throws Exception {
        RamaWifiActivity wifi = open(false);
        tap(wifi, R.id.wifi_btn_connect);
        assertEquals("Aktifkan Wi-Fi terlebih dahulu.", dialogText(wifi, "error", R.id.tv_msg));
        tapDialog(wifi, "error", R.id.btn_action);

        ((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        tap(wifi, R.id.wifi_btn_connect);
        // A login page that still holds a username input must end on the failed layout and its
        // message.
        answer(joinStoreNetwork(wifi), "<html><form><input name=\"username\"></form></html>");
        idleUntil("failure", () -> shown(wifi, R.id.ll_wifi_connect_failed));
        assertEquals("Gagal terhubung ke Wi-Fi. Silakan coba lagi.", dialogText(wifi, DIALOG, R.id.tv_msg));
        tapDialog(wifi, DIALOG, R.id.btn_action);
        // After the failure dialog is dismissed, back must show the start layout again, so a third
        // attempt can begin from it.
        tap(wifi, R.id.wifi_btn_back);
        assertEquals(View.VISIBLE, wifi.findViewById(R.id.ll_wifi_start).getVisibility());

        tap(wifi, R.id.wifi_btn_connect);
        WebView portal = joinStoreNetwork(wifi);
        // Only the portal page reports finished and the login page never does, so no HTML reaches
        // the bridge; moving the main looper forward by TIMEOUT milliseconds must bring the
        // failure by itself.
        shadowOf(portal).getWebViewClient().onPageFinished(portal, RamaWifiActivity.URL_WIFI);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RamaWifiActivity.TIMEOUT));
        assertEquals(View.VISIBLE, wifi.findViewById(R.id.ll_wifi_connect_failed).getVisibility());
        assertEquals("Gagal terhubung ke Wi-Fi. Silakan coba lagi.", dialogText(wifi, DIALOG, R.id.tv_msg));
    }

    private static RamaWifiActivity open(boolean wifiOn) {
        ((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(wifiOn);
        // Wi-Fi is set before the screen opens, so the first connect tap sees the chosen state.
        return fromSettings(startSignedIn(MEMBER_PHONE), R.id.other_wifi, RamaWifiActivity.class);
    }

    private static boolean shown(RamaWifiActivity wifi, int id) {
        return wifi.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The phone joins "RMC" and reports it: the screen opens the store's portal page. */
    private static WebView joinStoreNetwork(RamaWifiActivity wifi) {
        // Sets both the Wi-Fi connection info and an active CONNECTED Wi-Fi network, and then
        // broadcasts the connectivity change; the wait below then holds until the portal URL has
        // loaded.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("RMC");
        shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        WebView portal = wifi.findViewById(R.id.wifi_webview);
        idleUntil("the portal page", () -> RamaWifiActivity.URL_WIFI.equals(shadowOf(portal).getLastLoadedUrl()));
        return portal;
    }

    /** The portal sends the browser to its login page, whose script hands the page's HTML over on its own thread. */
    private static void answer(WebView portal, String html) throws InterruptedException {
        shadowOf(portal).getWebViewClient().onPageFinished(portal, RamaWifiActivity.URL_WIFI_LOGIN);
        // The test runs processHTML on a thread of its own, as a JavaScript bridge call would
        // arrive. Joining makes sure the call has returned before the caller idles the looper to
        // run whatever work it posted.
        RamaWifiJSInterface page = (RamaWifiJSInterface) shadowOf(portal).getJavascriptInterface("HTMLOUT");
        Thread js = new Thread(() -> page.processHTML(html));
        js.start();
        js.join();
    }
}
