/*
 * Keeps a reference to the how-to-use view; init does no work, so calling it changes nothing.
 */
package com.beltara.ramayanapoinapp.myvoucher.detail.touse;

class RamaDetailHowUsePresenter implements RamaDetailHowUseContract.Presenter {

    private RamaDetailHowUseContract.View mView;

    public RamaDetailHowUsePresenter(RamaDetailHowUseContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void init() {

    }
}
