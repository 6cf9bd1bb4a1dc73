/*
 * Links the location screen and its presenter. The view takes lists and can be cleared, and the
 * presenter loads pages filtered by optional island, coordinates or search text.
 */
package com.beltara.ramayanapoinapp.main.location

import com.beltara.ramayanapoinapp.base.RamaBaseContract
import com.beltara.ramayanapoinapp.entity.Locations

class RamaMainLocationContract {
    interface View : RamaBaseContract.View {
        fun setLocation(locationList: List<Locations>)

        fun clearLocation()
    }

    interface Presenter {
        fun init()

        fun loadLocations(
            page: Int,
            island: String?,
            latitude: Double?,
            longitude: Double?,
            searchQuery: String?
        )
    }
}
