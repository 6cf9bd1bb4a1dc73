/*
 * Fetches one privilege by id from the API and reports the result to the view. The loading
 * indicator is shown before the request and hidden on both success and error, and only success
 * delivers data.
 */
package com.beltara.ramayanapoinapp.privilege.detail;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;
import com.beltara.ramayanapoinapp.entity.Privilege;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RamaPrivilegeDetailConnection {

    private RamaPrivilegeDetailContract.View mView;

    public RamaPrivilegeDetailConnection(RamaPrivilegeDetailContract.View view) {
        mView = view;



    }

    /**
     * The request goes through the static companion method, and its result arrives later through
     * the ApiResponse callbacks.
     */
    void getPrivilege(int id){
        mView.showLoading();
        RamaApiManager getPrivilegeDetail = new RamaApiManager( RamaApiManager.ApiRequest.PRIVILEGE );
        RamaApiManager.Companion.getPrivilegeDetail( id, new RamaApiManager.ApiResponse() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(@NotNull Object data) {
                // The payload is cast to Privilege, so any other type in a successful response
                // raises a ClassCastException here.
                mView.setPrivilege( (Privilege) data );
                mView.dismissLoading();
            }

            @Override
            public void onSuccessList(@NotNull List data) {

            }

            @Override
            public void onApiError(@NotNull String err) {
                // On failure the error text is dropped, and the view only stops showing progress.
                mView.dismissLoading();
            }
        } );
    }

}
