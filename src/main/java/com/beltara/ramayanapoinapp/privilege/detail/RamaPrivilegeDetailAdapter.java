/*
 * Supplies the three tab pages of the privilege detail screen, each built from a field of one
 * Privilege passed in at construction. Page 0 gets the description HTML, page 1 the usage guide
 * and page 2 the privilege id for a map. Data goes to each fragment through an arguments Bundle
 * rather than a constructor, so the fragment can be recreated from its saved state.
 */
package com.beltara.ramayanapoinapp.privilege.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.dealspromo.detail.description.RamaDetailDescriptionFragment;
import com.beltara.ramayanapoinapp.dealspromo.detail.touse.RamaDetailHowUseFragment;
import com.beltara.ramayanapoinapp.entity.Privilege;
import com.beltara.ramayanapoinapp.privilege.detail.map.RamaDetailMapFragment;

@SuppressWarnings("FieldCanBeLocal")
class RamaPrivilegeDetailAdapter extends FragmentStatePagerAdapter {

    /**
     * Used only to resolve the localized title of the first tab.
     */
    private Context mContext;
    private Privilege mPrivilege;

    public RamaPrivilegeDetailAdapter(FragmentManager fm, Context context, Privilege privilege) {
        super( fm );
        mContext = context;
        mPrivilege = privilege;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position){
            case 0:

                RamaDetailDescriptionFragment fragment = new RamaDetailDescriptionFragment();
                Bundle bundle = new Bundle();
                bundle.putString( "description", mPrivilege.getDescription() );
                fragment.setArguments( bundle );
                return fragment;

            case 1:

                RamaDetailHowUseFragment fragment2 = new RamaDetailHowUseFragment();
                Bundle bundle2 =new Bundle();
                bundle2.putString( "description", mPrivilege.getDescriptionGuide() );
                fragment2.setArguments( bundle2 );
                return fragment2;

            case 2:

                RamaDetailMapFragment fragment3 =new RamaDetailMapFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putInt( "id", mPrivilege.getId() );
                fragment3.setArguments( bundle3 );
                return fragment3;
        }

        // Any position other than 0, 1 or 2 falls back to the usage-guide fragment.
        RamaDetailHowUseFragment fragment2 = new RamaDetailHowUseFragment();
        Bundle bundle2 =new Bundle();
        bundle2.putString( "description", mPrivilege.getDescriptionGuide() );
        fragment2.setArguments( bundle2 );
        return fragment2;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Position 1, along with any other position that is not 0 or 2, is titled "T&C".
        switch (position){
            case 0:
                return mContext.getResources().getString( R.string.description );

            case 2:
                return "Lokasi";
        }
        return "T&C";
    }

    @Override
    public int getCount() {
        // This fixes the number of pages; it must stay in step with the cases in getItem and
        // getPageTitle.
        return 3;
    }
}
