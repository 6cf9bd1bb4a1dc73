/*
 * Pager adapter with a single page: every position gets a new RamaVoucherFragment whose arguments
 * carry category id 1, and every page has the same fixed title.
 */
package com.beltara.ramayanapoinapp.evoucher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.beltara.ramayanapoinapp.evoucher.voucher.RamaVoucherFragment;

class RamaEVoucherAdapter extends FragmentPagerAdapter {

    public RamaEVoucherAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when its manager holds no fragment for that
        // position, so this runs about once per page.
        RamaVoucherFragment fragment = new RamaVoucherFragment();
        Bundle args = new Bundle();

        args.putInt("category id", 1);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "TEST";
    }

    @Override
    public int getCount() {
        return 1;
    }
}
