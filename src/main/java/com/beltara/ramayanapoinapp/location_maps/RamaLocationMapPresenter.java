/*
 * Drives the location map screen. init sets the action-bar title, passes the location to the view,
 * and requests that location's markers. It sends the request through a connection that was built
 * with the view.
 */
package com.beltara.ramayanapoinapp.location_maps;

import android.content.Context;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.entity.Locations;

public class RamaLocationMapPresenter implements RamaLocationMapContract.Presenter {
    private RamaLocationMapContract.View mView;
    private Context mContext;
    private RamaLocationMapConnection mConn;

    public RamaLocationMapPresenter(RamaLocationMapContract.View view, Context context) {
        mView = view;
        mContext = context;
        // The connection receives the view, not the presenter.
        mConn = new RamaLocationMapConnection(view);
    }

    @Override
    public void init(Locations locations) {
        mView.setActionbar(true, R.string.location);
        // With a null location, only the title is set and no markers are requested.
        if (locations != null) {
            mView.setLocation(locations);
            loadMarkers(locations.getId());
        }

    }

    @Override
    public void loadMarkers(Integer location_id) {
        mConn.reqMarkers(location_id);
    }
}
