/*
 * Presenter that keeps its view reference; its init step runs no code, so the fragment relies on
 * nothing here.
 */
package com.beltara.ramayanapoinapp.redeemcatalog.detail.description;

class RamaDetailDescriptionPresenter implements RamaDetailDescriptionContract.Presenter {
    private RamaDetailDescriptionContract.View mView;

    public RamaDetailDescriptionPresenter(RamaDetailDescriptionContract.View view) {
        this.mView = view;
    }

    @Override
    public void init() {

    }
}
