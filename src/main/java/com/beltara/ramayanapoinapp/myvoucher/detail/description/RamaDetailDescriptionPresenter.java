/*
 * Keeps a reference to the description view; init does no work, so calling it changes nothing.
 */
package com.beltara.ramayanapoinapp.myvoucher.detail.description;

class RamaDetailDescriptionPresenter implements RamaDetailDescriptionContract.Presenter {

    private RamaDetailDescriptionContract.View mView;

    public RamaDetailDescriptionPresenter(RamaDetailDescriptionContract.View view) {
        this.mView = view;
    }

    @Override
    public void init() {

    }
}
