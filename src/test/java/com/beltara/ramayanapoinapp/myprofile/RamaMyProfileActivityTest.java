package com.beltara.ramayanapoinapp.myprofile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;
import com.beltara.ramayanapoinapp.mycart.RamaMyCartActivity;
import com.beltara.ramayanapoinapp.orderhistory.RamaOrderHistoryActivity;
import com.beltara.ramayanapoinapp.redeemcatalog.RamaRedeemCatalogActivity;
import com.beltara.ramayanapoinapp.referalcode.RamaReferralCodeActivity;

import org.junit.Test;

public class RamaMyProfileActivityTest extends RamaTestCase {

    @Test
    public void showsTheMemberWithCodesPointsAndBalanceAndOpensItsRows() throws Exception {
        RamaMainActivity main = startSignedIn(MEMBER_PHONE);
        main.findViewById(R.id.ll_main_my_profile).performClick();
        RamaMyProfileActivity profile = follow(RamaMyProfileActivity.class);

        idleUntil("codes, points and balance", () -> gone(profile, R.id.tv_my_profile_qrcode)
                && gone(profile, R.id.tv_my_profile_barcode) && text(profile, R.id.tv_my_profile_poin).equals("25.000 Poin")
                && text(profile, R.id.tv_my_profile_balance).equals("Rp 500.000"));
        assertEquals("Sari Dewi", text(profile, R.id.tv_my_profile_name));
        assertEquals("RMY0000000001", text(profile, R.id.tv_my_profile_memberid));
        assertEquals("RMY0000000001", decode(profile.findViewById(R.id.iv_my_profile_qrcode)));
        assertEquals("RMY0000000001", decode(profile.findViewById(R.id.iv_my_profile_barcode)));
        idleUntil("card and photo", () -> ((ImageView) profile.findViewById(R.id.iv_my_profile_card)).getDrawable() != null
                && ((ImageView) profile.findViewById(R.id.iv_my_profile_photo)).getDrawable() != null);

        int[] rows = {R.id.tv_my_profile_exchange, R.id.ll_my_profile_order_history, R.id.ll_my_profile_referral, R.id.ll_my_profile_belanjaan};
        Class<?>[] screens = {RamaRedeemCatalogActivity.class, RamaOrderHistoryActivity.class, RamaReferralCodeActivity.class, RamaMyCartActivity.class};
        for (int i = 0; i < rows.length; i++) {
            profile.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static boolean gone(RamaMyProfileActivity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.GONE;
    }
}
