/*
 * Shows the locations of one privilege on a Google map. The privilege id comes from the fragment
 * arguments, and the map is requested asynchronously. Only once the map is ready does the fragment
 * ask the presenter to load locations, and the result comes back through setLocationMarkers, which
 * adds one marker per location.
 */
package com.beltara.ramayanapoinapp.privilege.detail.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.base.RamaBaseFragment
import com.beltara.ramayanapoinapp.entity.PrivilegeLocation
import org.json.JSONException

class RamaDetailMapFragment : RamaBaseFragment(), RamaDetailMapContract.View, OnMapReadyCallback {

    private lateinit var mPresenter : RamaDetailMapPresenter
    private var mMap : GoogleMap? = null
    private var mDetailId : Int = 0

    companion object {
        const val TAG_ID = "id"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val bundle = arguments
        if (bundle != null) {
            // When there are no arguments or no "id" key, the id stays 0, and 0 is the id that
            // gets requested.
            mDetailId = bundle.getInt(TAG_ID)
        }
        val view = inflater.inflate(R.layout.fragment_privilege_detail_map, container, false)
        (childFragmentManager.findFragmentById(R.id.privilege_detail_map) as SupportMapFragment).getMapAsync(this)
        // The presenter must exist before onMapReady runs, because that callback calls
        // loadLocations on this lateinit field.
        mPresenter = RamaDetailMapPresenter(this)
        mPresenter.init()
        return view
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        mMap = googleMap
        val jakarta = LatLng(-6.173292, 106.841036)
        mMap?.moveCamera(CameraUpdateFactory.newLatLng(jakarta))
        mMap?.animateCamera(CameraUpdateFactory.zoomTo(10f))
        // Loading waits for the map so that mMap is already set when the markers arrive.
        mPresenter.loadLocations(mDetailId)
    }

    @Throws(JSONException::class)
    override fun setLocationMarkers(dataList: List<PrivilegeLocation>) {
        // This is assigned inside the loop. Reading it for the camera move relies on the
        // isNotEmpty guard ensuring at least one assignment; without that, an
        // UninitializedPropertyAccessException would be thrown.
        lateinit var latLng : LatLng
        if (dataList.isNotEmpty()){
            dataList.forEach {
                latLng = LatLng(it.getLat(),it.getLng())
                mMap?.addMarker(MarkerOptions().position(latLng))
            }

            // Centre the camera on the last added marker
            if (mMap != null){
                // Moves and zooms in one step to 11.5, which is closer than the zoom of 10 set in
                // onMapReady.
                val zoomLevel = 11.5f
                mMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel))
            }
        }
    }

}
