/*
 * Exercises the change-phone screen, where a new number is confirmed with an OTP sent to it. The
 * test reads the code the backend issued, types it into the OTP dialog and checks the result
 * dialog. One test sends a wrong code first. The other recreates the activity while each dialog
 * shows. It checks that the dialogs come back under their fragment tags, still act, and that the
 * profile ends up with the new number.
 */
package com.beltara.ramayanapoinapp.changephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class RamaChangePhoneActivityTest extends RamaTestCase {

    /**
     * Fragment tag of the OTP dialog, used both to reach its views and to tell when it has closed.
     */
    private static final String OTP_DIALOG = "change OTP phone dialog";

    @Test
    public void newNumberIsConfirmedWithTheOtpSentToIt() {
        RamaChangePhoneActivity screen = fromSettings(startSignedIn(MEMBER_PHONE), R.id.change_phone, RamaChangePhoneActivity.class);

        ((EditText) screen.findViewById(R.id.et_phone_number)).setText("081311112222");
        tap(screen, R.id.btn_update_phone);
        idleUntil("the OTP dialog", () -> dialogText(screen, OTP_DIALOG, R.id.et_all_otp) != null);
        // The code the backend issued for that number, read back so the test never has to guess
        // it.
        String otp = backend.lastOtp("081311112222");

        // The wrong code is chosen so it always differs from the real one: 1111 when the real code
        // is 0000, and 0000 otherwise.
        enterOtp(screen, otp.equals("0000") ? "1111" : "0000");
        idleUntil("the refusal", () -> "Kode OTP salah.".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the OTP field is emptied, so the member types the whole code again.
        assertEquals("", dialogText(screen, OTP_DIALOG, R.id.et_all_otp));

        enterOtp(screen, otp);
        idleUntil("the confirmation", () -> dialogText(screen, "change PHONE dialog", R.id.tv_msg) != null);
        assertEquals("Nomor handphone berhasil diubah.", dialogText(screen, "change PHONE dialog", R.id.tv_msg));
        tapDialog(screen, "change PHONE dialog", R.id.btn_action);
        assertTrue(screen.isFinishing());
    }

    /** The screen recreated (turned) while a dialog shows: the dialog comes back with its texts, and works. */
    @Test
    public void dialogsSurviveTurningTheScreen() {
        startSignedIn(MEMBER_PHONE);
        ActivityController<RamaChangePhoneActivity> controller = Robolectric.buildActivity(RamaChangePhoneActivity.class).setup();
        ((EditText) controller.get().findViewById(R.id.et_phone_number)).setText("081311112222");
        tap(controller.get(), R.id.btn_update_phone);
        idleUntil("the OTP dialog", () -> dialogText(controller.get(), OTP_DIALOG, R.id.et_all_otp) != null);
        enterOtp(controller.get(), backend.lastOtp("081311112222"));
        idleUntil("the confirmation", () -> dialogText(controller.get(), "change PHONE dialog", R.id.tv_msg) != null);
        // recreate() tears the activity down and builds a new one, as a configuration change
        // would. From here on the dialog must be looked up in the new instance, not the old one.
        RamaChangePhoneActivity turned = controller.recreate().get();
        assertEquals("Nomor handphone berhasil diubah.", dialogText(turned, "change PHONE dialog", R.id.tv_msg));
        assertEquals(turned.getString(R.string.profile_save_dialog_ok), dialogText(turned, "change PHONE dialog", R.id.btn_action));
        tapDialog(turned, "change PHONE dialog", R.id.btn_action);

        ((EditText) turned.findViewById(R.id.et_phone_number)).setText("081399998888");
        tap(turned, R.id.btn_update_phone);
        idleUntil("the OTP dialog", () -> dialogText(turned, OTP_DIALOG, R.id.et_all_otp) != null);
        RamaChangePhoneActivity again = controller.recreate().get();
        enterOtp(again, backend.lastOtp("081399998888"));
        // The profile is read only after the OTP dialog is gone, since its closing marks that the
        // code was accepted.
        idleUntil("the OTP dialog to close", () -> again.getSupportFragmentManager().findFragmentByTag(OTP_DIALOG) == null);
        assertTrue(get("self/profile"), get("self/profile").contains("081399998888"));
    }

    /**
     * Types the code into the OTP dialog found by its tag and taps verify. The cast to
     * DialogFragment is what gives access to getDialog(). The dialog must be showing for the
     * lookup to find anything to type into.
     */
    private static void enterOtp(RamaChangePhoneActivity screen, String code) {
        ((EditText) ((android.support.v4.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(OTP_DIALOG))
                .getDialog().findViewById(R.id.et_all_otp)).setText(code);
        tapDialog(screen, OTP_DIALOG, R.id.btn_verification);
    }
}
