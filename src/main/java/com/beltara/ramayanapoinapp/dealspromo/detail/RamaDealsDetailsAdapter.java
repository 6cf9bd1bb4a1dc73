/*
 * Supplies the two pages of the voucher detail pager: the description at index 0 and the usage
 * guide at index 1. Each page gets its text through the fragment's arguments, under the same key
 * "description". FragmentStatePagerAdapter calls getItem only when it needs a new page, and
 * getPageTitle supplies the labels for the tabs linked to the pager.
 */
package com.beltara.ramayanapoinapp.dealspromo.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.dealspromo.detail.description.RamaDetailDescriptionFragment;
import com.beltara.ramayanapoinapp.dealspromo.detail.touse.RamaDetailHowUseFragment;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;

class RamaDealsDetailsAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private DetailMyVoucher mVoucher;

    /**
     * The context is used only to resolve the tab title strings. The voucher must be non-null,
     * because getItem reads from it.
     */
    public RamaDealsDetailsAdapter(FragmentManager fm, Context context, DetailMyVoucher data) {
        super(fm);
        this.mContext = context;
        this.mVoucher = data;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                RamaDetailDescriptionFragment descriptionFragment = new RamaDetailDescriptionFragment();
                Bundle descriptionBundle = new Bundle();
                // The text is passed in the arguments Bundle, not through a constructor, so the
                // framework can recreate the fragment with its text.
                descriptionBundle.putString("description", mVoucher.getDescription());
                descriptionFragment.setArguments(descriptionBundle);
                return descriptionFragment;
            // Any position other than 0 falls through to the how-to-use page. With a count of 2
            // only position 1 reaches this branch.
            default:
            case 1:
                RamaDetailHowUseFragment howToUseFragment = new RamaDetailHowUseFragment();
                Bundle howToUseBundle = new Bundle();
                // This uses the same argument key as page 0, but holds the guide text instead of
                // the description.
                howToUseBundle.putString("description", mVoucher.getDescriptionGuide());
                howToUseFragment.setArguments(howToUseBundle);
                return howToUseFragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mContext.getResources().getString(R.string.description);
            default:
            case 1:
                return mContext.getResources().getString(R.string.how_to_use);
        }
    }

    @Override
    public int getCount() {
        // This must match the number of cases handled in getItem and getPageTitle.
        return 2;
    }
}
