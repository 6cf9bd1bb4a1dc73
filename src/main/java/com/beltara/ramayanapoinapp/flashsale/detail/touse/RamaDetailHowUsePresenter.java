/*
 * Implements the how-to-use presenter by keeping the view given to its constructor; init changes
 * no state.
 */
package com.beltara.ramayanapoinapp.flashsale.detail.touse;

class RamaDetailHowUsePresenter implements RamaDetailHowUseContract.Presenter {

    private RamaDetailHowUseContract.View mView;

    public RamaDetailHowUsePresenter(RamaDetailHowUseContract.View view) {
        this.mView = view;
    }

    @Override
    public void init() {

    }
}
