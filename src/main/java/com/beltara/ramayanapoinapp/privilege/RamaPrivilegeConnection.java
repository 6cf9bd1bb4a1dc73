/*
 * Sends the privilege screen's three network requests, for privileges, merchant categories and
 * regions, through RamaApiManager and reports each outcome to the contract's View. Each request
 * builds a new RamaApiManager for its request type and stores it in the one shared field,
 * replacing the previous one. onLoading shows the progress indicator, and each success or error
 * callback hides it again. Only the privilege request passes an API error message to the View;
 * category and region errors just hide the progress.
 */
package com.beltara.ramayanapoinapp.privilege;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;
import com.beltara.ramayanapoinapp.entity.Locations;
import com.beltara.ramayanapoinapp.entity.MerchantCategories;
import com.beltara.ramayanapoinapp.entity.Privilege;
import com.beltara.ramayanapoinapp.entity.RequestLocation;
import com.beltara.ramayanapoinapp.entity.RequestPrivilage;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RamaPrivilegeConnection {

    private RamaPrivilegeContract.View mView;
    private RamaApiManager mApiManager;

    public RamaPrivilegeConnection(RamaPrivilegeContract.View view) {
        this.mView = view;
    }

    /**
     * Page 1 means a fresh result set, so old rows are cleared before the new ones arrive; later
     * pages are appended. For example, page 1 with no results clears the list and then shows the
     * empty state, while page 2 with no results keeps the rows already shown and still calls
     * setEmptyVoucher.
     */
    void requestPrivilege(final RequestPrivilage mReqPrivilege,Boolean isFeature) {

        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.PRIVILEGE);
        mApiManager.getPrivilege(mReqPrivilege, isFeature, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object response) {
                // A single-object response carries nothing this screen shows, so it only hides the
                // progress.
                mView.dismissLoadingProgress();
            }

            @Override
            public void onSuccessList(@NotNull List<?> data) {
                if(mReqPrivilege.getPage()==1) {
                    mView.clearPrivilege();
                }
                if(data == null || data.size()<1) {
                    mView.setEmptyVoucher();
                } else {
                    // The unchecked cast requires the API to return Privilege items for this
                    // request type.
                    mView.setPrivilegeList((List<Privilege>) data);
                }
                mView.dismissLoadingProgress();
            }

            @Override
            public void onApiError(@NotNull String message) {
                // The error is shown before the progress is hidden.
                mView.showError(message);
                mView.dismissLoadingProgress();
            }

            @Override
            public void onLoading() {
                mView.showLoadingProgress();
            }
        });
    }
    void requestVoucherCategories() {
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.MERCHANTCATEGORIES);
        mApiManager.requestMerchantCategories(new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object response) {
                mView.dismissLoadingProgress();
            }

            @Override
            public void onSuccessList(@NotNull List<?> data) {
                // The list is passed on as received, including when it is empty.
                mView.setCategories((List<MerchantCategories>) data);
                mView.dismissLoadingProgress();
            }

            @Override
            public void onApiError(@NotNull String message) {
                // A category failure only hides the progress; the user sees no message.
                mView.dismissLoadingProgress();
            }

            @Override
            public void onLoading() {
                mView.showLoadingProgress();
            }
        });
    }
    void reqLocation(RequestLocation pRequestLocation){
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.REGION);
        mApiManager.getLocations(pRequestLocation, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object response) {
                mView.dismissLoadingProgress();
            }

            @Override
            public void onSuccessList(@NotNull List<?> data) {
                // The region list is passed on as received, and a failure below is silent like the
                // category one.
                mView.setLocation((List<Locations>) data);
                mView.dismissLoadingProgress();
            }

            @Override
            public void onApiError(@NotNull String message) {
                mView.dismissLoadingProgress();
            }

            @Override
            public void onLoading() {
                mView.showLoadingProgress();
            }
        });
    }
}
