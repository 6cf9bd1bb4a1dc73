/*
 * Pairs the map screen's view, which draws location markers, with the presenter that loads those
 * locations by privilege id.
 */
package com.beltara.ramayanapoinapp.privilege.detail.map

import com.beltara.ramayanapoinapp.entity.PrivilegeLocation
import org.json.JSONException

class RamaDetailMapContract {
    interface View{
        @Throws(JSONException::class)
        fun setLocationMarkers(dataList: List<PrivilegeLocation>)
    }
    interface Presenter{
        fun init()
        fun loadLocations(privilegeId: Int)
    }
}
