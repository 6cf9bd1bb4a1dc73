/*
 * Implements the description presenter by keeping the view passed to its constructor in mView;
 * init changes no state.
 */
package com.beltara.ramayanapoinapp.flashsale.detail.description;

class RamaDetailDescriptionPresenter implements RamaDetailDescriptionContract.Presenter {

    private RamaDetailDescriptionContract.View mView;

    public RamaDetailDescriptionPresenter(RamaDetailDescriptionContract.View view) {
        this.mView = view;
    }

    @Override
    public void init() {

    }
}
