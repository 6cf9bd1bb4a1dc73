/*
 * Thin presenter that builds a RamaSplashConnection from the view, context and request maximum,
 * then forwards calls to it. init starts the version and settings requests, and getLocations
 * starts the location request.
 */
package com.beltara.ramayanapoinapp.splash;

import android.content.Context;

class RamaSplashPresenter implements RamaSplashContract.Presenter {
    private RamaSplashContract.View mView;
    private RamaSplashConnection mConnection;


    public RamaSplashPresenter(RamaSplashContract.View view, Context context, int maxRequest) {
        this.mView = view;
        this.mConnection = new RamaSplashConnection(this.mView, context, maxRequest);
    }

    @Override
    public void init() {
        mConnection.checkVersionApp();
        mConnection.getSettings();
    }

    public void getLocations(Double latitude, Double longitude) {
        mConnection.getLocations(latitude, longitude);
    }

}
