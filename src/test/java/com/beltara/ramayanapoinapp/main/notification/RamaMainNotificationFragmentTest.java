/*
 * Seeds notifications through the member API, then checks the notifications tab of the main
 * screen. The checks cover its two pages, the unread badge on the bottom navigation, and how read
 * and unread rows look. Opening a row must mark it read at once on screen and later at the server.
 * assertRow builds a fresh row view from the adapter, and badge reads the count text from the
 * tab's navigation item.
 */
package com.beltara.ramayanapoinapp.main.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.entity.Notifications;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;
import com.beltara.ramayanapoinapp.main.RamaMainTestCase;
import com.beltara.ramayanapoinapp.notifications.detail.RamaNotificationsDetailActivity;

import org.junit.Test;
import org.parceler.Parcels;

/** The notifications tab: the paged list, its read look, the tab's unread badge, and a row's detail. */
public class RamaMainNotificationFragmentTest extends RamaMainTestCase {

    @Test
    public void notificationsArePagedWithTheirUnreadCountAndARowOpensItsDetailThatMarksItRead() {
        String token = signIn();
        // Ten purchases give ten notifications, which together with the two already present make
        // the twelve waited for below, more than one page.
        for (int i = 0; i < 10; i++) member(token, "POST", "self/vouchers/buy/5", null); // each redemption notifies the member
        RamaMainActivity main = startSignedIn(MEMBER_PHONE);
        openTab(main, RamaMainActivity.MENU_NOTIFICATION);
        ListView list = shown(main).getView().findViewById(R.id.lv_notification);
        // Twelve rows with a badge of 12 means every notification starts unread.
        idleUntil("both pages", () -> list.getAdapter().getCount() == 12 && badge(main).equals("12"));

        // Unread rows use the semibold typeface and the closed-mail icon.
        assertRow(main, list, 0, false);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = startedOnce(RamaNotificationsDetailActivity.class);
        // The notification travels to the detail screen as a Parceler parcel under
        // TAG_NOTIFICATION.
        Notifications opened = Parcels.unwrap(detail.getParcelableExtra(RamaNotificationsDetailActivity.TAG_NOTIFICATION));
        assertEquals(((Notifications) list.getAdapter().getItem(0)).getId(), opened.getId());
        // The row's look and the badge change on the click, before the detail screen runs.
        assertRow(main, list, 0, true);
        assertEquals("11", badge(main));

        // Running the detail activity with that intent is what reports the read to the server,
        // which then counts 11 unread.
        launch(RamaNotificationsDetailActivity.class, detail);
        idleUntil("the read at the server", () -> get("notifications").contains("\"total_unread\":\"11\""));
        pull(main);
        // After the pull the list is looked up again through the fragment in the frame, rather
        // than reusing the old reference.
        ListView reloaded = main.getSupportFragmentManager().findFragmentById(R.id.frame_main).getView().findViewById(R.id.lv_notification);
        idleUntil("the reloaded list", () -> reloaded.getAdapter().getCount() == 12);
        assertRow(main, reloaded, 0, true);
        assertRow(main, reloaded, 1, false);
        assertEquals("11", badge(main));
    }

    private static void assertRow(RamaMainActivity main, ListView list, int position, boolean read) {
        // A null convertView makes the adapter build a new row, so the check does not depend on
        // which rows are on screen.
        View row = list.getAdapter().getView(position, null, list);
        assertSame(read ? main.getRegularTypeface() : main.getSemiboldTypeface(), ((TextView) row.findViewById(R.id.tv_msg)).getTypeface());
        // The icon is checked by the resource it was created from, read through the drawable's
        // shadow.
        assertEquals(read ? R.drawable.ic_mail_open : R.drawable.message,
                shadowOf(((ImageView) row.findViewById(R.id.iv)).getDrawable()).getCreatedFromResId());
    }

    private static String badge(RamaMainActivity main) {
        View item = ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).getViewAtPosition(RamaMainActivity.MENU_NOTIFICATION);
        return text(item, com.aurelhubert.ahbottomnavigation.R.id.bottom_navigation_notification);
    }
}
