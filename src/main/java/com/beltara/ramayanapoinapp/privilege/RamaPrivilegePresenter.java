/*
 * Drives the privilege screen: sets the action-bar title, starts the category and region loads
 * through RamaPrivilegeConnection, and hands the View a fixed list of sort options. The connection
 * is built with the same View, so network results go straight to the View without passing back
 * through this class. init does not load privileges; they are requested separately through
 * loadPrivileges.
 */
package com.beltara.ramayanapoinapp.privilege;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.entity.RequestLocation;
import com.beltara.ramayanapoinapp.entity.RequestPrivilage;

import java.util.ArrayList;
import java.util.List;

public class RamaPrivilegePresenter implements RamaPrivilegeContract.Presenter {

    private RamaPrivilegeContract.View mView;
    private RamaPrivilegeConnection mConnection;
    /**
     * Region request whose paging is set by init; loadLocations before init sends it with
     * RequestLocation's defaults.
     */
    private RequestLocation mReLocation;

    public RamaPrivilegePresenter(RamaPrivilegeContract.View view) {
        this.mView = view;
        this.mConnection = new RamaPrivilegeConnection(mView);
        mReLocation = new RequestLocation();
    }

    @Override
    public void init(RequestPrivilage requestPrivilage, Boolean isFeature, int isPromo) {
        // isFeature is unboxed here, so a null Boolean throws NullPointerException.
        if (isFeature) {
            mView.setActionbar(true, R.string.feature_merchant);
        } else {
            mView.setActionbar(true, R.string.merchant);
        }

        // Regions are asked for as page 1 with 10 per page, and this class never requests a later
        // page.
        mReLocation.setPage(1);
        mReLocation.setShow(10);

        // The three loads start back to back, and each shows and hides the same progress
        // indicator.
        loadCategory();
        loadLocations();
        loadSorts();
    }

    @Override
    public void loadPrivileges(RequestPrivilage pRequest, Boolean isforFeature) {
        mConnection.requestPrivilege(pRequest, isforFeature);
    }

    @Override
    public void loadCategory() {
        mConnection.requestVoucherCategories();
    }

    @Override
    public void loadLocations() {
        mConnection.reqLocation(mReLocation);
    }

    @Override
    public void clearPrivilege() {
        // Clears the View's list directly, without any request.
        mView.clearPrivilege();
    }

    @Override
    public void loadSorts() {
        // Four options in a fixed order: an empty id first, then "alphabet", "discount" and "new";
        // the View receives them in this order, so position 0 is the empty-id option.
        List<RamaPrivilegeSort> tempData=new ArrayList<>();

        RamaPrivilegeSort oRamaPrivilegeSort = new RamaPrivilegeSort();
        oRamaPrivilegeSort.setTitle("Urutkan Dari Rekomendasi");
        oRamaPrivilegeSort.setId("");
        tempData.add(oRamaPrivilegeSort);

        oRamaPrivilegeSort = new RamaPrivilegeSort();
        oRamaPrivilegeSort.setTitle("Urutkan Dari Nama");
        oRamaPrivilegeSort.setId("alphabet");
        tempData.add(oRamaPrivilegeSort);

        oRamaPrivilegeSort = new RamaPrivilegeSort();
        oRamaPrivilegeSort.setTitle("Urutkan Dari Diskon Terbesar");
        oRamaPrivilegeSort.setId("discount");
        tempData.add(oRamaPrivilegeSort);

        oRamaPrivilegeSort = new RamaPrivilegeSort();
        oRamaPrivilegeSort.setTitle("Urutkan Dari Yang Terbaru");
        oRamaPrivilegeSort.setId("new");
        tempData.add(oRamaPrivilegeSort);

        mView.setSorts(tempData);

    }
}
