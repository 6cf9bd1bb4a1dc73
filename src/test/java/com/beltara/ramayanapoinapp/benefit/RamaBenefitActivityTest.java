/*
 * Opens the benefit screen from settings as the seeded member. It checks that the list shows three
 * rows in order, each shown as its number followed by its description, once the card image has
 * loaded.
 */
package com.beltara.ramayanapoinapp.benefit;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaTestCase;

import org.junit.Test;

public class RamaBenefitActivityTest extends RamaTestCase {

    @Test
    public void benefitsAreListedInTheirOrderUnderTheCard() {
        RamaBenefitActivity screen = fromSettings(startSignedIn(MEMBER_PHONE), R.id.set_member_point, RamaBenefitActivity.class);
        ListView list = screen.findViewById(R.id.lv);
        // The wait covers both the rows and the card image, so neither is read before it is set.
        // getChildAt(i) for i up to 2 needs all three rows laid out.
        idleUntil("the benefits", () -> list.getChildCount() == 3
                && ((ImageView) screen.findViewById(R.id.iv_card)).getDrawable() != null);
        String[] shown = new String[3];
        for (int i = 0; i < 3; i++) {
            shown[i] = ((TextView) list.getChildAt(i).findViewById(R.id.tv_number)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.tv_desc)).getText();
        }
        assertEquals("#1 Dapatkan poin dari setiap belanja.", shown[0]);
        assertEquals("#2 Tukar poin dengan voucher belanja.", shown[1]);
        assertEquals("#3 Promo khusus untuk member.", shown[2]);
    }
}
