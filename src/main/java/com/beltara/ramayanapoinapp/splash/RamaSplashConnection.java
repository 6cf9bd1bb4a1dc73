/*
 * Sends the splash screen's three startup requests and counts those that finished in a way that
 * lets the app move on. When that count reaches the maximum passed to the constructor, it calls
 * the view's none(). Each request callback either adds to the count or stops the flow by asking
 * the view for a dialog. The counter is never reset, so one instance covers one round of requests.
 */
package com.beltara.ramayanapoinapp.splash;

import android.content.Context;

import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;
import com.beltara.ramayanapoinapp.data.Preferences;
import com.beltara.ramayanapoinapp.entity.Locations;
import com.beltara.ramayanapoinapp.entity.RequestLocation;
import com.beltara.ramayanapoinapp.entity.Versioning;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class RamaSplashConnection {
    private RamaSplashContract.View mView;
    private Context mCtx;

    private RamaApiManager mApiManager;

    /**
     * Raised by each counted completion; it is compared with == against mMaxRequestCount, so
     * none() fires once, when the count first equals the maximum.
     */
    private int mCurrentRequestCount = 0;
    private int mMaxRequestCount;


    public RamaSplashConnection(RamaSplashContract.View mView, Context context, int maxRequest) {
        this.mView = mView;
        this.mCtx = context;
        this.mMaxRequestCount = maxRequest;
    }

    private void addAndCheckRequestCount() {
        mCurrentRequestCount++;
        if (mCurrentRequestCount == mMaxRequestCount) {
            mView.none();
        }
    }

    /**
     * Cek versi dari aplikasi.
     */
    void checkVersionApp() {
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.VERSION);
        RamaApiManager.Companion.checkVersion(mCtx, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object response) {
                Versioning versioning = (Versioning) response;
                // check whether the application is under maintenance, if not check force update
                if (versioning.getUnderMaintenance().toLowerCase().equals("yes")) {
                    mView.showUnderMaintenance();
                } else {
                    // The force code arrives as a string and is parsed. For example, a force code
                    // of "54" gives 53 < 54 and the force-update dialog, while "53" or lower
                    // counts the request as done.
                    int appVersionCode = 53;
                    int forceCode = Integer.parseInt(versioning.getForce().getCode());
                    if (appVersionCode < forceCode) {
                        mView.showForceUpdate();
                    } else {
                        addAndCheckRequestCount();
                    }
                }
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onApiError(@NotNull String message) {
                // An empty error message is treated like success and counted; a non-empty one
                // shows the general error dialog instead.
                if (message.isEmpty()) {
                    addAndCheckRequestCount();
                } else {
                    mView.showGeneralError(message);
                }
            }

            @Override
            public void onSuccessList(@NotNull List<?> response) {

            }
        });
    }

    /**
     * Mengambil request Settings.
     */
    void getSettings() {

        RamaApiManager.Companion.requestSettings(new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object response) {
                // The settings request counts on both success and error, so a failure here does
                // not hold up startup; the response itself is not read.
                addAndCheckRequestCount();
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onApiError(@NotNull String message) {
                addAndCheckRequestCount();
            }

            @Override
            public void onSuccessList(@NotNull List<?> response) {

            }
        });
    }

    /**
     * Mengambil request GEt Location.
     */
    void getLocations(Double latitude, Double longitude) {
        RequestLocation mRequestLocation = new RequestLocation();
        // Null coordinates are left unset on the request; this is how a lookup without a location
        // fix is sent.
        mRequestLocation.setShow(-1);
        if (latitude != null) mRequestLocation.setLatitude(latitude);
        if (longitude != null) mRequestLocation.setLongitude(longitude);

        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.LISTLOCATION);
        RamaApiManager.Companion.getLocations(mRequestLocation, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccessList(@NotNull List<?> response) {
                // The list is saved only when preferences exist, but the request counts as done
                // either way; an API error below also counts.
                Preferences preferences = RamaApplication.Companion.getPreferences();
                if (preferences != null) {
                    preferences.saveLocations((List<Locations>) response);
                }

                addAndCheckRequestCount();
            }

            @Override
            public void onSuccess(@NotNull Object response) {

            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onApiError(@NotNull String message) {
                addAndCheckRequestCount();
            }
        });
    }
}
