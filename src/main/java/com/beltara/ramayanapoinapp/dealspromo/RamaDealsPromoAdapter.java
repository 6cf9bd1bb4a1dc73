/*
 * A pager adapter that creates one deals fragment per voucher category, in list order, and titles
 * each tab with that category's name.
 */
package com.beltara.ramayanapoinapp.dealspromo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.beltara.ramayanapoinapp.dealspromo.deals.RamaDealsFragment;
import com.beltara.ramayanapoinapp.entity.VoucherCategories;

import java.util.List;

class RamaDealsPromoAdapter extends FragmentPagerAdapter {

    /**
     * The list is held by reference, not copied, so the page count and titles follow that same
     * list.
     */
    private List<VoucherCategories> mVoucherCategories;

    public RamaDealsPromoAdapter(FragmentManager fm, List<VoucherCategories> voucherCategories) {
        super(fm);
        this.mVoucherCategories = voucherCategories;
    }

    @Override
    public Fragment getItem(int position) {
        RamaDealsFragment fragment = new RamaDealsFragment();
        Bundle bundle = new Bundle();
        // The fragment receives its category's id in its arguments under the key "category id".
        // For example, position 2 passes the id of the third category.
        bundle.putInt("category id", mVoucherCategories.get(position).getId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return mVoucherCategories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mVoucherCategories.get(position).getName();
    }
}
