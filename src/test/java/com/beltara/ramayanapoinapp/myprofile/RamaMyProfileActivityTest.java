/*
 * Opens the member profile from the main screen and checks the name, the member id and the
 * amounts, with dots as thousands separators. It also checks the QR and barcode images, which must
 * decode back to the member id, and that the card and photo load. A second test sets a large point
 * balance at the backend to check that it shows to the last digit.
 */
package com.beltara.ramayanapoinapp.myprofile;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;

import org.junit.Test;

public class RamaMyProfileActivityTest extends RamaTestCase {

    @Test
    public void showsTheMemberWithCodesPointsAndBalance() throws Exception {
        RamaMainActivity main = startSignedIn(MEMBER_PHONE);
        main.findViewById(R.id.ll_main_my_profile).performClick();
        RamaMyProfileActivity profile = follow(RamaMyProfileActivity.class);

        // Waits until both code text views are hidden and the points and balance read as
        // formatted.
        idleUntil("codes, points and balance", () -> gone(profile, R.id.tv_my_profile_qrcode)
                && gone(profile, R.id.tv_my_profile_barcode) && text(profile, R.id.tv_my_profile_poin).equals("25.000 Poin")
                && text(profile, R.id.tv_my_profile_balance).equals("Rp 500.000"));
        assertEquals("Sari Dewi", text(profile, R.id.tv_my_profile_name));
        assertEquals("RMY0000000001", text(profile, R.id.tv_my_profile_memberid));
        // Both code images must decode to the member id itself.
        assertEquals("RMY0000000001", decode(profile.findViewById(R.id.iv_my_profile_qrcode)));
        assertEquals("RMY0000000001", decode(profile.findViewById(R.id.iv_my_profile_barcode)));
        // The card and photo are waited on separately, since they only need to be drawn, not match
        // anything.
        idleUntil("card and photo", () -> ((ImageView) profile.findViewById(R.id.iv_my_profile_card)).getDrawable() != null
                && ((ImageView) profile.findViewById(R.id.iv_my_profile_photo)).getDrawable() != null);
    }

    /** Points above 16,777,216 show exactly (they were formatted through a Float, which rounded 20,000,001 to 20.000.000). */
    @Test
    public void showsALargePointBalanceExactly() {
        // The balance is set at the backend before sign-in so the profile loads it.
        backend.setPoints(MEMBER_PHONE, 20_000_001);
        RamaMainActivity main = startSignedIn(MEMBER_PHONE);
        main.findViewById(R.id.ll_main_my_profile).performClick();
        RamaMyProfileActivity profile = follow(RamaMyProfileActivity.class);

        idleUntil("the points", () -> !text(profile, R.id.tv_my_profile_poin).isEmpty());
        // 16,777,216 is 2^24, past which a float cannot hold every integer, so this value shows
        // exactly only if no float step is used.
        assertEquals("20.000.001 Poin", text(profile, R.id.tv_my_profile_poin));
    }

    private static boolean gone(RamaMyProfileActivity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.GONE;
    }
}
