/*
 * Tests of the two registration paths from the greeting screen; each starts from the splash screen
 * so the settings and outlets it saves are present. The existing-member test also covers the
 * forgot-ID mail, field errors, a refusal from the server, a wrong OTP, the resend after the
 * countdown, and a correct OTP. The new-member test fills every field, is refused for a phone
 * already in use, then succeeds and reads the created profile back with the saved token. The
 * helpers check the two terms pages, pick a date through the focus-opened picker, and enter the
 * latest OTP the backend issued for a phone.
 */
package com.beltara.ramayanapoinapp.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.entity.Locations;
import com.beltara.ramayanapoinapp.forgetramayanaid.RamaForgetRamayanaIdActivity;
import com.beltara.ramayanapoinapp.greeting.RamaGreetingActivity;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;
import com.beltara.ramayanapoinapp.register.existmember.RamaExistRegisterActivity;
import com.beltara.ramayanapoinapp.register.newmember.RamaRegisterActivity;
import com.beltara.ramayanapoinapp.splash.RamaSplashActivity;
import com.beltara.ramayanapoinapp.webview.RamaWebviewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 3 and 4: greeting → register an existing or a new member → OTP dialog → main screen. */
public class RamaRegisterTest extends RamaTestCase {

    /** Job 3, with "forgot Ramayana ID" by e-mail from the same screen. */
    @Test
    public void registerExistingMember() {
        tap(greeting().findViewById(R.id.tv_register_exist));
        RamaExistRegisterActivity first = follow(RamaExistRegisterActivity.class);
        assertTermPages(first);

        tap(first.findViewById(R.id.tv_lupa_ramayana_id));
        RamaForgetRamayanaIdActivity forgot = follow(RamaForgetRamayanaIdActivity.class);
        ((EditText) forgot.findViewById(R.id.et_email)).setText("budi@example.com");
        tap(forgot.findViewById(R.id.btn_forget_rama_id));
        String tag = "change forget rama id dialog";
        idleUntil("the forgot-ID answer", () -> forgot.getSupportFragmentManager().findFragmentByTag(tag) != null);
        assertEquals("ID Ramayana telah dikirim ke budi@example.com.", dialogText(forgot, tag, R.id.tv_msg));
        // The backend log holds the mail text, with the member's Ramayana ID.
        assertTrue(backend.log().contains("MAIL to budi@example.com: ID Ramayana Anda: RMY0000000002"));
        tap(dialogView(forgot, tag, R.id.btn_action));
        // The dialog's button starts the existing-member register screen again. The test launches
        // a new one from that intent and carries on there.
        RamaExistRegisterActivity register = launch(RamaExistRegisterActivity.class, started(RamaExistRegisterActivity.class));

        tap(register.findViewById(R.id.btn_register));
        EditText member = register.findViewById(R.id.et_member_ramayana);
        // Sending with no member number sets the empty-number error on its field.
        assertEquals(register.getString(R.string.existing_member_empty_no_anggota), member.getError().toString());
        member.setText("RMY0000000002");
        ((EditText) register.findViewById(R.id.et_phone_number)).setText("081298765432");
        pickDate(register, 1985, 11, 2);
        tap(register.findViewById(R.id.btn_register));
        // The server refuses this date of birth. The next try changes only the day, so the refusal
        // comes from the date.
        idleUntil("the server's refusal", () -> "Data member Ramayana tidak ditemukan.".equals(ShadowToast.getTextOfLatestToast()));

        pickDate(register, 1985, 11, 1);
        tap(register.findViewById(R.id.btn_register));
        // In the OTP dialog: a wrong code is refused, and a new code can be asked for when the countdown ends.
        idleUntil("the OTP dialog", () -> register.getSupportFragmentManager().findFragmentByTag("otp dialog") != null);
        TextView code = dialogView(register, "otp dialog", R.id.et_all_otp);
        // Whatever the real code is, this picks one that differs from it.
        code.setText(backend.lastOtp("081298765432").equals("0000") ? "1111" : "0000");
        tap(dialogView(register, "otp dialog", R.id.btn_verification));
        idleUntil("the wrong-code toast", () -> "Kode OTP salah.".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong code is cleared from the field.
        assertEquals("", code.getText().toString());
        // The main looper's clock moves on 30 seconds, which ends the countdown and shows the
        // resend link.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, dialogView(register, "otp dialog", R.id.tv_resend_code).getVisibility());
        tap(dialogView(register, "otp dialog", R.id.tv_resend_code));
        idleUntil("the resend toast", () -> register.getString(R.string.otp_has_been_sent).equals(ShadowToast.getTextOfLatestToast()));
        // The existing member's OTP dialog cannot be cancelled.
        enterOtp(register, "081298765432", false);
        assertTrue(register.isFinishing());
    }

    /** Job 4: every field, the store from the outlets the start saved, a referral code; the terms pages. */
    @Test
    public void registerNewMember() {
        tap(greeting().findViewById(R.id.btn_greeting_register));
        RamaRegisterActivity register = follow(RamaRegisterActivity.class);
        assertTermPages(register);

        Spinner stores = register.findViewById(R.id.sp_register_store);
        // Position 1 is preselected as the nearest outlet. The test picks position 2 and keeps its
        // store code to check the saved profile.
        assertEquals("nearest outlet preselected", 1, stores.getSelectedItemPosition());
        stores.setSelection(2);
        String store = ((Locations) stores.getItemAtPosition(2)).getStoreCode();
        ((EditText) register.findViewById(R.id.et_full_name)).setText("Rina Marlina");
        ((EditText) register.findViewById(R.id.et_email)).setText("rina@example.com");
        ((EditText) register.findViewById(R.id.et_id_card)).setText("3171234567890099");
        ((EditText) register.findViewById(R.id.et_phone_number)).setText(MEMBER_PHONE);
        ((EditText) register.findViewById(R.id.et_referal_code)).setText("SARI2019");
        register.findViewById(R.id.rb_woman).performClick();
        pickDate(register, 1995, 2, 7);
        // MEMBER_PHONE is already registered, so this first send is refused with an error dialog.
        tap(register.findViewById(R.id.btn_register));
        idleUntil("the server's refusal", () -> register.getSupportFragmentManager().findFragmentByTag("dialog error") != null);
        assertEquals("Nomor handphone sudah terdaftar.", dialogText(register, "dialog error", R.id.tv_msg));
        tap(dialogView(register, "dialog error", R.id.btn_action));

        ((EditText) register.findViewById(R.id.et_phone_number)).setText("081377788899");
        tap(register.findViewById(R.id.btn_register));
        Intent main = enterOtp(register, "081377788899", true);
        // The main screen starts with FLAG_ACTIVITY_CLEAR_TASK, so the registration screens are
        // gone from the task.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // The token saved after the OTP is used to read the new member's profile from the backend.
        JsonObject me = member(RamaApplication.Companion.getPreferences().getGetToken(), "GET", "self/profile", null).getAsJsonObject("message");
        assertEquals("Rina Marlina", me.get("full_name").getAsString());
        assertEquals("Wanita", me.get("gender").getAsString());
        assertEquals(store, me.get("store_code").getAsString());
        // The referral code given at registration earns 100 points.
        assertEquals("referral bonus", 100, me.get("points").getAsInt());
    }

    /** The app's start up to the greeting: it saves the settings and outlets these screens read. */
    private static RamaGreetingActivity greeting() {
        launch(RamaSplashActivity.class);
        return follow(RamaGreetingActivity.class);
    }

    /** Terms (privacy text) and conditions (terms text) open as web pages from the registration screen. */
    private static void assertTermPages(FragmentActivity register) {
        tap(register.findViewById(R.id.tv_term));
        // The terms link starts the web view screen with the term title and the privacy text as
        // its description.
        Intent term = started(RamaWebviewActivity.class);
        assertEquals(register.getString(R.string.term), term.getStringExtra("title"));
        assertEquals("Data Anda hanya dipakai untuk layanan Ramayana Poin.", term.getStringExtra("description"));
        tap(register.findViewById(R.id.tv_condition));
        Intent condition = started(RamaWebviewActivity.class);
        assertEquals("Poin berlaku 12 bulan dan tidak dapat diuangkan.", condition.getStringExtra("description"));
        // The conditions intent is marked with tnc true, and opening it shows the condition title
        // in tv_menu.
        assertTrue(condition.getBooleanExtra("tnc", false));
        RamaWebviewActivity page = launch(RamaWebviewActivity.class, condition);
        assertEquals(register.getString(R.string.condition), text(page, R.id.tv_menu));
    }

    private static void pickDate(FragmentActivity screen, int year, int month, int day) {
        // Focus moves to the phone field first, so the birth date field gains focus anew and its
        // picker opens even if it had focus already. The idle then lets the dialog show.
        screen.findViewById(R.id.et_phone_number).requestFocus();
        screen.findViewById(R.id.et_birthdate).requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue("the picker opens on focus", picker.isShowing());
        picker.updateDate(year, month, day);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // DatePickerDialog months are zero-based, and the field is written without zero padding:
        // 1985, 11, 2 reads 1985-12-2.
        assertEquals(year + "-" + (month + 1) + "-" + day, ((EditText) screen.findViewById(R.id.et_birthdate)).getText().toString());
    }

    /** The OTP dialog that the server's answer opens (cancelable as its host sets it), then the success dialog. */
    private static Intent enterOtp(FragmentActivity register, String phone, boolean cancelable) {
        idleUntil("the OTP dialog", () -> register.getSupportFragmentManager().findFragmentByTag("otp dialog") != null);
        // Existing members get a dialog that cannot be cancelled and new members one that can, so
        // the caller states which to expect.
        assertEquals(cancelable, ((DialogFragment) register.getSupportFragmentManager().findFragmentByTag("otp dialog")).isCancelable());
        ((TextView) dialogView(register, "otp dialog", R.id.et_all_otp)).setText(backend.lastOtp(phone));
        // The code typed is the last one the backend issued for that phone.
        tap(dialogView(register, "otp dialog", R.id.btn_verification));
        idleUntil("the success dialog", () -> register.getSupportFragmentManager().findFragmentByTag("otp success dialog") != null);
        // A token must already be stored before the success dialog is closed.
        assertFalse(RamaApplication.Companion.getPreferences().getGetToken().isEmpty());
        tap(dialogView(register, "otp success dialog", R.id.btn_action));
        return started(RamaMainActivity.class);
    }
}
