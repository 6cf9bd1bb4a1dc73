/*
 * Presenter that stores its view; its init step runs no code, so the fragment depends on nothing
 * here.
 */
package com.beltara.ramayanapoinapp.redeemcatalog.detail.touse;

class RamaDetailHowUsePresenter implements RamaDetailHowUseContract.Presenter{
    private RamaDetailHowUseContract.View mView;

    public RamaDetailHowUsePresenter(RamaDetailHowUseContract.View view) {
        this.mView = view;
    }

    @Override
    public void init() {

    }
}
