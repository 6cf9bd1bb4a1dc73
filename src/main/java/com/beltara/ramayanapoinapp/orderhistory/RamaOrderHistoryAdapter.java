/*
 * Feeds the order history pager. getCount reports a single page, and getItem creates a new voucher
 * history fragment for every position. getPageTitle builds each tab label from a string resource
 * preceded by five spaces, the first of which shows a 65 by 65 pixel icon. The drawable and title
 * chosen for the last requested position stay in fields between calls.
 */
package com.beltara.ramayanapoinapp.orderhistory;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.orderhistory.voucher.RamaOrderHistoryVoucherFragment;

class RamaOrderHistoryAdapter extends FragmentStatePagerAdapter {
    private Context mContext;
    /**
     * Scratch values overwritten on each getPageTitle call, holding whatever the last requested
     * position chose.
     */
    Drawable myDrawable;
    String title;
    public RamaOrderHistoryAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new RamaOrderHistoryVoucherFragment();
            case 0:
                return new RamaOrderHistoryVoucherFragment();
            default:
                return new RamaOrderHistoryVoucherFragment();
        }
    }

    @Override
    public int getCount() {
        // With a count of one, the pager only asks for position 0, the voucher tab.
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Position 0 gets the gray voucher icon and title; any other position falls to the catalog
        // icon and title.
        switch (position){
            case 0:
                myDrawable = mContext.getResources().getDrawable(R.drawable.deals_2x_gray);
                title = mContext.getResources().getString(R.string.voucher_voucher);
                break;
            default:
                myDrawable = mContext.getResources().getDrawable(R.drawable.catalog_2x);
                title = mContext.getResources().getString(R.string.voucher_catalog);
                break;
        }
        // leading spaces leave room for the icon drawn over the first character
        SpannableStringBuilder sb = new SpannableStringBuilder("     " + title);
        try {
            // Bounds must be set before the ImageSpan draws the drawable; 65 by 65 is in pixels.
            myDrawable.setBounds(0, 0, 65, 65);
            ImageSpan span = new ImageSpan(myDrawable, ImageSpan.ALIGN_BOTTOM);
            // The span covers only index 0, one of the five leading spaces, which leaves four
            // spaces between the icon and the title text.
            sb.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        // If any icon step throws, the label is still returned with its spaces and title, without
        // the span.
        return sb;
    }
}
