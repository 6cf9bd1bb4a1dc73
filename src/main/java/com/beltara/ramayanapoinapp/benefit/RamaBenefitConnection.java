/*
 * Starts the benefit request and forwards its outcome to the view: list results go to the list
 * setter, errors to the error display.
 */
package com.beltara.ramayanapoinapp.benefit;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;
import com.beltara.ramayanapoinapp.entity.Benefit;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class RamaBenefitConnection {

    private RamaBenefitContract.View mView;
    private RamaApiManager mApiManager;

    public RamaBenefitConnection(RamaBenefitContract.View view) {
        this.mView = view;
    }

    void requestBenefit() {
        this.mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.BENEFIT);

        // List results and errors reach the view; single-object results and loading are ignored.
        RamaApiManager.Companion.requestBenefit(new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object obj) {

            }

            @Override
            public void onApiError(@NotNull String error) {
                mView.showError(error);
            }

            @Override
            public void onSuccessList(@NotNull List<?> list) {
                // The list is cast unchecked; items that are not benefits fail only when the
                // adapter reads them.
                mView.setBenefitList((List<Benefit>) list);
            }

            @Override
            public void onLoading() {

            }
        });
    }
}
