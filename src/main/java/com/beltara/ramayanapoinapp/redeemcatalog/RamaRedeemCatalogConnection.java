/*
 * Turns catalog-page and point-balance requests into RamaApiManager calls and feeds the results
 * back to the catalog view. requestCatalog builds a CATALOG-type RequestVoucher for one page. On a
 * list result it resets the view for page 1, flags empty pages, then passes the items to
 * setCatalogList. requestUserPoint parses the balance from a string result. Both show the progress
 * bar before their request and hide it on the success and error outcomes they handle.
 */
package com.beltara.ramayanapoinapp.redeemcatalog;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;
import com.beltara.ramayanapoinapp.entity.RequestVoucher;
import com.beltara.ramayanapoinapp.entity.VoucherType;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RamaRedeemCatalogConnection {

    private RamaRedeemCatalogContract.View mView;
    private RamaApiManager mApiManager;

    public RamaRedeemCatalogConnection(RamaRedeemCatalogContract.View view) {
        this.mView = view;
    }

    void requestCatalog(int page, String search) {

        RequestVoucher requestVoucher = new RequestVoucher();
        requestVoucher.setPage(page);
        // search may be null; the presenter sends null for no search term.
        requestVoucher.setSearch(search);
        requestVoucher.setVoucherType(VoucherType.CATALOG);

        mView.showLoadingProgress();
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.VOUCHERS);
        RamaApiManager.Companion.requestVoucher(requestVoucher, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object data) {

            }

            @Override
            public void onSuccessList(@NotNull List<?> data) {

                // For page 1 the list and page counter are reset first, so a reload starts over.
                if (page == 1) {
                    mView.clearCatalogs();
                }
                // setEmptyCatalogs comes before setCatalogList, so the activity already has
                // mIsEmpty set when the empty page arrives and stops paging.
                if (data == null || data.size() < 1) {
                    mView.setEmptyCatalogs();
                    mView.setCatalogList((List<DetailMyVoucher>) data);
                } else {
                    mView.setCatalogList((List<DetailMyVoucher>) data);
                }
                mView.dismissLoadingProgress();
            }

            @Override
            public void onApiError(@NotNull String error) {
                // The list is left unchanged, and the next scroll asks for the same page again.
                mView.showError(error);
                mView.dismissLoadingProgress();
            }

            @Override
            public void onLoading() {

            }
        });
    }
    void requestUserPoint() {
        mView.showLoadingProgress();
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.RAMAPROFILE);
        RamaApiManager.Companion.requestMembercardProfile(new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object data) {
                // The single result is a String that holds the balance, parsed here to an int.
                Integer point = Integer.parseInt((String) data);
                mView.setUserPoint(point);
                mView.dismissLoadingProgress();
            }

            @Override
            public void onSuccessList(@NotNull List<?> data) {

            }

            @Override
            public void onApiError(@NotNull String error) {
                // null tells the view to show its points-error text.
                mView.setUserPoint(null);
                mView.dismissLoadingProgress();
            }

            @Override
            public void onLoading() {

            }
        });
    }

}
