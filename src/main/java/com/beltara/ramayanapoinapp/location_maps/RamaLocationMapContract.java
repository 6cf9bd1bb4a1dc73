/*
 * Lists the screen operations the map view must provide and the two presenter entry points. View
 * extends the base contract, which supplies the setActionbar call the presenter uses.
 */
package com.beltara.ramayanapoinapp.location_maps;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;
import com.beltara.ramayanapoinapp.entity.LocationMarker;
import com.beltara.ramayanapoinapp.entity.Locations;

import java.util.List;

public class RamaLocationMapContract {
    public interface View extends RamaBaseContract.View {
        void setLocation(Locations locations);
        void setMarkers(List<LocationMarker> markers);
        void showLoadingProgress();
        void dismissLoadingProgress();
    }

    interface Presenter {
        void init(Locations locations);
        void loadMarkers(Integer location_id);
    }
}
