/*
 * Presenter for the description screen that keeps a reference to its view; init performs no work.
 */
package com.beltara.ramayanapoinapp.privilege.detail.description;

class RamaDetailDescriptionPresenter implements RamaDetailDescriptionContract.Presenter {

    private RamaDetailDescriptionContract.View mView;

    public RamaDetailDescriptionPresenter(RamaDetailDescriptionContract.View view) {

        mView = view;

    }

    @Override
    public void init() {
        
    }
    
}
