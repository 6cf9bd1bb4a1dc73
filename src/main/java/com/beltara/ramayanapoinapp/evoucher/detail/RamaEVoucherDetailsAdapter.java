/*
 * Supplies the detail screen's two tabs from one DetailMyVoucher: position 0 is a
 * RamaDetailDescriptionFragment with the voucher description, and any other position is a
 * RamaDetailHowUseFragment with the usage guide. Tab titles come from the description and
 * how_to_use strings through the given context.
 */
package com.beltara.ramayanapoinapp.evoucher.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;
import com.beltara.ramayanapoinapp.evoucher.detail.description.RamaDetailDescriptionFragment;
import com.beltara.ramayanapoinapp.evoucher.detail.touse.RamaDetailHowUseFragment;

class RamaEVoucherDetailsAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private DetailMyVoucher mVoucher;

    public RamaEVoucherDetailsAdapter(FragmentManager fm, Context context, DetailMyVoucher deals) {
        super(fm);
        mContext = context;
        mVoucher = deals;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        Bundle args = new Bundle();
        switch (position) {
            case 0:
                fragment = new RamaDetailDescriptionFragment();
                // Both fragments read their text under the same key, "description", whichever
                // voucher field supplies it.
                args.putString("description", mVoucher.getDescription());
                fragment.setArguments(args);
                return fragment;
            // getCount is 2, so the default branch only ever receives position 1.
            default:
                fragment = new RamaDetailHowUseFragment();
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
        // Must stay in step with the branches above: a higher count would give each extra page
        // another how-to-use fragment and title.
        return 2;
    }
}
