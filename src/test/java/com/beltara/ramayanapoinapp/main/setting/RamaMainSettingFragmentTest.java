package com.beltara.ramayanapoinapp.main.setting;

import android.app.Activity;
import android.view.View;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.benefit.RamaBenefitActivity;
import com.beltara.ramayanapoinapp.changeemail.RamaChangeEmailActivity;
import com.beltara.ramayanapoinapp.changephone.RamaChangePhoneActivity;
import com.beltara.ramayanapoinapp.contactus.RamaContactUsActivity;
import com.beltara.ramayanapoinapp.faq.RamaFaqActivity;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;
import com.beltara.ramayanapoinapp.main.RamaMainTestCase;
import com.beltara.ramayanapoinapp.privilege.RamaPrivilegeActivity;
import com.beltara.ramayanapoinapp.producthistory.RamaProductHistoryActivity;
import com.beltara.ramayanapoinapp.profile.RamaProfileActivity;
import com.beltara.ramayanapoinapp.wifi.RamaWifiActivity;

import org.junit.Test;

/** The settings tab: each row opens its screen. */
public class RamaMainSettingFragmentTest extends RamaMainTestCase {

    @Test
    public void everySettingsRowOpensItsScreen() {
        View settings = tab(openMain(true, null), RamaMainActivity.MENU_SETTING).getView();
        int[] rows = {R.id.set_profile, R.id.change_email, R.id.change_phone, R.id.set_member_point, R.id.set_faq,
                R.id.set_hub, R.id.setting_merchants, R.id.other_wifi, R.id.other_order_history};
        Class<?>[] screens = {RamaProfileActivity.class, RamaChangeEmailActivity.class, RamaChangePhoneActivity.class,
                RamaBenefitActivity.class, RamaFaqActivity.class, RamaContactUsActivity.class, RamaPrivilegeActivity.class,
                RamaWifiActivity.class, RamaProductHistoryActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            startedOnce(screens[i].asSubclass(Activity.class));
        }
    }
}
