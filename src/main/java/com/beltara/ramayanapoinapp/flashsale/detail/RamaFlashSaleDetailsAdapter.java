/*
 * Supplies the two tabs of the voucher detail pager: a description page and a how-to-use page,
 * each a new fragment given one text from the voucher. FragmentStatePagerAdapter calls getItem
 * only when a page must be built, so the text is read from the voucher at that moment, and
 * getPageTitle gives the tab labels.
 */
package com.beltara.ramayanapoinapp.flashsale.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;
import com.beltara.ramayanapoinapp.flashsale.detail.description.RamaDetailDescriptionFragment;
import com.beltara.ramayanapoinapp.flashsale.detail.touse.RamaDetailHowUseFragment;

class RamaFlashSaleDetailsAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private DetailMyVoucher mVoucher;

    public RamaFlashSaleDetailsAdapter(FragmentManager fm, Context context, DetailMyVoucher voucher) {
        super(fm);
        this.mContext = context;
        this.mVoucher = voucher;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                RamaDetailDescriptionFragment descriptionFragment = new RamaDetailDescriptionFragment();
                Bundle descriptionArgs = new Bundle();
                // Both fragments read their text under the same "description" key; page 0 gets the
                // voucher description.
                descriptionArgs.putString("description", mVoucher.getDescription());
                descriptionFragment.setArguments(descriptionArgs);
                return descriptionFragment;

            // Default falls into case 1, so any position other than 0, e.g. 5, builds the
            // how-to-use page with the guide text.
            default:
            case 1:
                RamaDetailHowUseFragment howUseFragment = new RamaDetailHowUseFragment();
                Bundle howToUseArgs = new Bundle();
                howToUseArgs.putString("description", mVoucher.getDescriptionGuide());
                howUseFragment.setArguments(howToUseArgs);
                return howUseFragment;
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
        // Fixed at two, so the pager asks only for positions 0 and 1.
        return 2;
    }
}
