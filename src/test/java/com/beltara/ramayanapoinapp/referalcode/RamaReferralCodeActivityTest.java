/*
 * A test that opens the referral screen from the profile tab and checks the member's code and its
 * point reward. It copies the code to the clipboard with a confirming toast, then shares an invite
 * text through a chooser that wraps an ACTION_SEND intent.
 */
package com.beltara.ramayanapoinapp.referalcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RamaReferralCodeActivityTest extends RamaTestCase {

    @Test
    public void codeIsShownWithItsPointsCopiedAndShared() {
        RamaReferralCodeActivity screen = fromProfile(startSignedIn(MEMBER_PHONE), R.id.ll_my_profile_referral, RamaReferralCodeActivity.class);
        assertEquals("SARI2019", text(screen, R.id.tv_referral_code));
        assertEquals("Dapatkan 100 Poin", text(screen, R.id.tv_referral_code_title));

        screen.findViewById(R.id.iv_referral_code_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item holds exactly the code.
        assertEquals("SARI2019", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Kode referral disalin", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.btn_referral_code).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent is wrapped in the chooser's EXTRA_INTENT, and its text carries both the
        // code and the 100 points.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Daftar di Ramayana Poin dengan kode referral SARI2019 dan dapatkan 100 poin!", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
