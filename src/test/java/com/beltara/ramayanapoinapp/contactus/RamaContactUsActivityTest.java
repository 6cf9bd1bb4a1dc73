/*
 * Checks the contact screen as the seeded member. The phone, messaging number and email texts are
 * shown, and an empty message is refused with a field error. A real message is sent, acknowledged
 * in a dialog, cleared from the field, and logged by the backend under the member's email.
 */
package com.beltara.ramayanapoinapp.contactus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaTestCase;

import org.junit.Test;

public class RamaContactUsActivityTest extends RamaTestCase {

    @Test
    public void contactsAreShownAndAMessageIsSent() {
        RamaContactUsActivity screen = fromSettings(startSignedIn(MEMBER_PHONE), R.id.set_hub, RamaContactUsActivity.class);
        assertEquals("1500123", text(screen, R.id.tv_contact_us_phone));
        assertEquals("081100001500", text(screen, R.id.tv_contact_us_whatsapp));
        assertEquals("cs@loyalty-app.example", text(screen, R.id.tv_contact_us_email));

        EditText message = screen.findViewById(R.id.et_contact_us_message);
        // Sending while the field is still empty must set an error on it.
        tap(screen, R.id.btn_contact_us_send);
        assertTrue(message.getError() != null);

        message.setText("Poin saya belum masuk.");
        tap(screen, R.id.btn_contact_us_send);
        idleUntil("the answer", () -> dialogText(screen, "contact us dialog", R.id.tv_msg) != null);
        assertEquals("Terima kasih, pesan Anda sudah kami terima.", dialogText(screen, "contact us dialog", R.id.tv_msg));
        // A successful send empties the message field.
        assertEquals("", message.getText().toString());
        assertTrue(backend.log().contains("INQUIRY from sari@example.com: Poin saya belum masuk."));
    }
}
