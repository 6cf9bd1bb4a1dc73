/*
 * Supplies the two pages of the voucher detail pager, Description and How to use, as fragments
 * built from one DetailMyVoucher. getCount fixes the count at two. Position 0 maps to the
 * description page and any other position falls to the how-to-use page, so getItem and
 * getPageTitle always agree on which page is which.
 */
package com.beltara.ramayanapoinapp.myvoucher.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;
import com.beltara.ramayanapoinapp.myvoucher.detail.description.RamaDetailDescriptionFragment;
import com.beltara.ramayanapoinapp.myvoucher.detail.touse.RamaDetailHowUseFragment;

class RamaMyVoucherDetailsAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    /**
     * Must be non-null before the pager asks for items, because getItem reads it without a check.
     */
    private DetailMyVoucher mVoucher;

    public RamaMyVoucherDetailsAdapter(FragmentManager fm, Context context, DetailMyVoucher voucher) {
        super(fm);
        this.mContext = context;
        this.mVoucher = voucher;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new RamaDetailDescriptionFragment();
                Bundle descArgs = new Bundle();
                // Both fragments read their text from the same "description" key.
                descArgs.putString("description", mVoucher.getDescription());
                fragment.setArguments(descArgs);
                return fragment;

            default:
                fragment = new RamaDetailHowUseFragment();
                Bundle args = new Bundle();
                // The how-to-use fragment gets the guide text, but under the key "description".
                args.putString("description", mVoucher.getDescriptionGuide());
                fragment.setArguments(args);
                return fragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mContext.getResources().getString(R.string.description);
            default:
                return mContext.getResources().getString(R.string.how_to_use);
        }
    }

    @Override
    public int getCount() {
        // Adding a page means raising this count and adding a matching case in getItem and
        // getPageTitle.
        return 2;
    }
}
