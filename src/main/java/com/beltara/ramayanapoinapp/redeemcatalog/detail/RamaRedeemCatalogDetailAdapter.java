/*
 * Feeds the detail pager two pages built from one voucher: the description and the usage guide.
 * Each page is a new fragment that gets its text through an arguments bundle, so a state-saving
 * pager can recreate it later without the adapter. Page titles come from string resources through
 * the given context.
 */
package com.beltara.ramayanapoinapp.redeemcatalog.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;
import com.beltara.ramayanapoinapp.redeemcatalog.detail.description.RamaDetailDescriptionFragment;
import com.beltara.ramayanapoinapp.redeemcatalog.detail.touse.RamaDetailHowUseFragment;

class RamaRedeemCatalogDetailAdapter extends FragmentStatePagerAdapter {
    private Context mContext;
    private DetailMyVoucher mVoucher;

    public RamaRedeemCatalogDetailAdapter(FragmentManager fm, Context context, DetailMyVoucher eVoucher) {
        super(fm);
        mContext = context;
        mVoucher = eVoucher;
    }

    /**
     * Positions other than 0 and 1 fall through to the how-to-use page, but getCount limits the
     * pager to these two.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new RamaDetailDescriptionFragment();
                Bundle bundleDescription = new Bundle();
                // Both page fragments read their text under the same "description" key; only the
                // voucher field put there differs.
                bundleDescription.putString("description", mVoucher.getDescription());
                fragment.setArguments(bundleDescription);
                break;
            case 1:
            default:
                fragment = new RamaDetailHowUseFragment();
                Bundle bundleHowUse = new Bundle();
                bundleHowUse.putString("description", mVoucher.getDescriptionGuide());
                fragment.setArguments(bundleHowUse);
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mContext.getResources().getString(R.string.description);
            case 1:
            default:
                return mContext.getResources().getString(R.string.how_to_use);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
