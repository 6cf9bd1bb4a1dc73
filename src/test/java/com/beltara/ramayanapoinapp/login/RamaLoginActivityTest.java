/*
 * Walks the whole sign-in path from the greeting screen. The login form rejects an empty number
 * and a four-digit number on the device, an unregistered number comes back as the server's toast,
 * and a member's number opens the OTP screen. There, a code chosen to be wrong clears the field
 * and shows an error dialog. The resend link appears after 30 seconds and sends a second request,
 * and the right code opens the main screen as a fresh task with a session token stored.
 */
package com.beltara.ramayanapoinapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.greeting.RamaGreetingActivity;
import com.beltara.ramayanapoinapp.login.otp.RamaOtpActivity;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 2: greeting → log in with a phone number → OTP screen → main screen. */
public class RamaLoginActivityTest extends RamaTestCase {

    @Test
    public void logInWithPhoneAndOtp() {
        tap(launch(RamaGreetingActivity.class).findViewById(R.id.btn_greeting_login));
        RamaLoginActivity login = follow(RamaLoginActivity.class);
        EditText phone = login.findViewById(R.id.et_phone_number);
        tap(login.findViewById(R.id.btn_do_login));
        assertEquals(login.getString(R.string.phone_number_empty), phone.getError().toString());
        phone.setText("0812");
        tap(login.findViewById(R.id.btn_do_login));
        assertEquals(login.getString(R.string.phone_format_error), phone.getError().toString());

        phone.setText("081999999999");
        tap(login.findViewById(R.id.btn_do_login));
        idleUntil("the server's refusal", () -> "Nomor handphone belum terdaftar.".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the button is visible again, so the member can correct the number and
        // retry.
        assertEquals("button back for a retry", View.VISIBLE, login.findViewById(R.id.btn_do_login).getVisibility());

        phone.setText(MEMBER_PHONE);
        tap(login.findViewById(R.id.btn_do_login));
        RamaOtpActivity otp = follow(RamaOtpActivity.class);
        // The login screen finishes once the OTP screen starts, so it does not stay on the back
        // stack under it.
        assertTrue(login.isFinishing());
        String loginToken = RamaApplication.Companion.getPreferences().getGetLoginToken();
        // The backend records each code it sends against the login token the app stored, so the
        // test can read the real code.
        String sent = backend.lastOtp(loginToken);

        EditText code = otp.findViewById(R.id.et_all_otp);
        // The wrong code is chosen so that it always differs from the one sent: "1111" if "0000"
        // was sent, otherwise "0000".
        code.setText(sent.equals("0000") ? "1111" : "0000");
        tap(otp.findViewById(R.id.btn_verification));
        idleUntil("the wrong-code error", () -> dialogText(otp, "error", R.id.tv_msg) != null);
        assertEquals("Kode OTP salah.", dialogText(otp, "error", R.id.tv_msg));
        // A rejected code clears the field, so the member types the whole code again.
        assertEquals("", code.getText().toString());
        tap(dialogView(otp, "error", R.id.btn_action));

        // Resend is offered when the 30 s countdown ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        View resend = otp.findViewById(R.id.tv_resend_code);
        assertEquals(View.VISIBLE, resend.getVisibility());
        tap(resend);
        idleUntil("the resend toast", () -> otp.getString(R.string.otp_has_been_sent).equals(ShadowToast.getTextOfLatestToast()));
        // Two log lines carry this login token, the first request and the resend, which shows the
        // resend reused the same token.
        assertEquals(2, backend.log().stream().filter(l -> l.contains("token " + loginToken)).count());

        // The code is read again after the resend, because the resend may have issued a different
        // one.
        code.setText(backend.lastOtp(loginToken));
        tap(otp.findViewById(R.id.btn_verification));
        Intent main = started(RamaMainActivity.class);
        // Masking keeps only these two flags, so other flags on the intent don't matter. Both must
        // be set so that the login and OTP screens are cleared from beneath the main screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                main.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Verification stores a session token separate from the login token read earlier.
        assertFalse(RamaApplication.Companion.getPreferences().getGetToken().isEmpty());
    }
}
