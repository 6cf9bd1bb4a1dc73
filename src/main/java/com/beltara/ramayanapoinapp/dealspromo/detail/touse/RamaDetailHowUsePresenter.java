/*
 * A presenter for the how-to-use screen that holds the view passed to its constructor.
 */
package com.beltara.ramayanapoinapp.dealspromo.detail.touse;

class RamaDetailHowUsePresenter implements RamaDetailHowUseContract.Presenter {

    /**
     * Set once in the constructor.
     */
    private RamaDetailHowUseContract.View mView;

    public RamaDetailHowUsePresenter(RamaDetailHowUseContract.View view) {
        mView = view;
    }

    @Override
    public void init() {

    }
}
