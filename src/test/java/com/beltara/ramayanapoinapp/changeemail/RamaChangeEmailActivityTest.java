/*
 * Checks the change-email screen in two passes. First, a malformed address is refused on the spot
 * with a field error and no dialog. Then a well-formed one is sent and answered with a success
 * dialog, and the backend logs an activation mail. The dialog's button returns to the main screen
 * on the settings menu.
 */
package com.beltara.ramayanapoinapp.changeemail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;

import org.junit.Test;

public class RamaChangeEmailActivityTest extends RamaTestCase {

    @Test
    public void invalidAddressIsRefusedAndAValidOneIsChanged() {
        RamaChangeEmailActivity screen = fromSettings(startSignedIn(MEMBER_PHONE), R.id.change_email, RamaChangeEmailActivity.class);
        EditText email = screen.findViewById(R.id.et_email);

        email.setText("sari.dewi@");
        tap(screen, R.id.btn_update_email);
        assertEquals("Format email tidak valid", email.getError().toString());
        // A null text here means no dialog was shown for the refused address.
        assertNull(dialogText(screen, "change email dialog", R.id.tv_msg));

        email.setText("sari.dewi@example.net");
        tap(screen, R.id.btn_update_email);
        idleUntil("the answer", () -> dialogText(screen, "change email dialog", R.id.tv_msg) != null);
        assertEquals("Email berhasil diubah. Silakan cek email Anda untuk aktivasi.", dialogText(screen, "change email dialog", R.id.tv_msg));
        // The newest backend log entry must be the activation mail to the new address.
        assertTrue(backend.log().get(backend.log().size() - 1).startsWith("MAIL to sari.dewi@example.net: Aktivasi"));

        tapDialog(screen, "change email dialog", R.id.btn_action);
        assertEquals(RamaMainActivity.MENU_SETTING, started(RamaMainActivity.class).getIntExtra("menu", -1));
    }
}
