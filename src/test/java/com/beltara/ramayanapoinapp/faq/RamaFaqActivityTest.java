/*
 * Opens the FAQ screen from the settings tab and checks its expandable list in two cases. With
 * three questions seeded, the first question starts expanded, and tapping another question opens
 * that one and closes the first. With the "faqs" data cleared, the adapter reports no groups and
 * the list lays out no rows.
 */
package com.beltara.ramayanapoinapp.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;
import android.widget.TextView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaTestCase;

import org.junit.Test;

public class RamaFaqActivityTest extends RamaTestCase {

    @Test
    public void questionsOpenOneAtATime() {
        RamaFaqActivity screen = fromSettings(startSignedIn(MEMBER_PHONE), R.id.set_faq, RamaFaqActivity.class);
        ExpandableListView list = screen.findViewById(R.id.lv);
        idleUntil("the questions", () -> list.getExpandableListAdapter() != null && list.getChildCount() == 3);
        assertTrue(list.isGroupExpanded(0));
        assertEquals("Bagaimana cara mendapat poin?", ((TextView) list.getChildAt(0).findViewById(R.id.lblListHeader)).getText());
        assertEquals("Belanja di toko Ramayana dan tunjukkan kartu member.",
                ((TextView) list.getChildAt(1).findViewById(R.id.lblListItem)).getText());

        // The three laid-out rows are the first question's header, its answer and the second
        // question's header, so the row at position 2 is the header of group 1, and clicking it
        // must expand group 1 and collapse group 0.
        list.performItemClick(list.getChildAt(2), 2, 1);
        assertTrue(list.isGroupExpanded(1));
        assertFalse(list.isGroupExpanded(0));
    }

    /** With no questions at all the screen shows an empty list (it opened a first question that isn't there and crashed). */
    @Test
    public void noQuestionsShowAnEmptyList() {
        backend.clear("faqs");
        RamaFaqActivity screen = fromSettings(startSignedIn(MEMBER_PHONE), R.id.set_faq, RamaFaqActivity.class);
        ExpandableListView list = screen.findViewById(R.id.lv);
        idleUntil("the questions", () -> list.getExpandableListAdapter() != null);
        // More frames run after the adapter appears, so that anything the screen posts after
        // setting the adapter has already run when the group and row counts are read.
        frames();
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
        assertEquals(0, list.getChildCount());
    }
}
