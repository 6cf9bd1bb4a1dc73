/*
 * Stores the View handed to its constructor; init() performs no work, so no call order is
 * required.
 */
package com.beltara.ramayanapoinapp.privilege.detail.touse;

class RamaDetailHowUsePresenter implements RamaDetailHowUseContract.Presenter {


    private RamaDetailHowUseContract.View mView;

    public RamaDetailHowUsePresenter(RamaDetailHowUseContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void init() {

    }
}
