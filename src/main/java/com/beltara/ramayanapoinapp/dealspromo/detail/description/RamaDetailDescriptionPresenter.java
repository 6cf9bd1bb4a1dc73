/*
 * A presenter for the description screen that holds the view passed to its constructor.
 */
package com.beltara.ramayanapoinapp.dealspromo.detail.description;

class RamaDetailDescriptionPresenter implements RamaDetailDescriptionContract.Presenter {

    /**
     * Set once in the constructor.
     */
    private RamaDetailDescriptionContract.View mView;

    public RamaDetailDescriptionPresenter(RamaDetailDescriptionContract.View view) {
        mView = view;
    }

    @Override
    public void init() {

    }
}
