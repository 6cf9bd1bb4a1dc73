package com.beltara.ramayanapoinapp.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.content.PermissionChecker
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task

/**
 * Gets one latitude/longitude fix through the fused provider and reports every outcome through
 * LocationUtilResponse. The request-once state belongs to each instance.
 */
class LocationUtils {

    private var fragmentCtx: Fragment? = null
    private val ctx: Context
    private var permissionRequested = false

    interface LocationUtilResponse {
        /**setting > location > is not active*/
        fun onGPSNotAvailable()
        /**setting > location > is active
         * but location is null
         * it means location unavailable
         * location will not be null when
         * user change location setting
         * and receive location from google service */
        fun onLocationNotAvailable()
        /**when location not null*/
        fun onSuccess(lat : Double, lng : Double)
    }

    private lateinit var handler : LocationUtilResponse
    private var reqPermissionOnlyOnce = false

    /**
     * ctx must be an Activity: checkLocationService, and permission requests made without a
     * fragment, cast it to one.
     */
    constructor(context: Context, providedHandler : LocationUtilResponse) {
        ctx = context
        handler = providedHandler
        init()
    }

    /**
     * ctx is the host activity. Permission requests go through the fragment, so the fragment's
     * onRequestPermissionsResult receives PERMISSION_ID.
     */
    constructor(context: Fragment, providedHandler : LocationUtilResponse) {
        ctx = context.activity
        handler = providedHandler
        fragmentCtx = context
        init()
    }

    private fun init() {
        //init object of Fused location client
        mFusedLocationClient = LocationServices
            .getFusedLocationProviderClient(ctx)
    }

    /**
     * After this call, requestPermissions shows the system dialog at most once per instance. Later
     * getLastLocation calls without permission then report nothing.
     */
    fun setRequestOnce() {
        reqPermissionOnlyOnce = true
    }

    //use to ask a clue about location
    private fun createLocationRequest(): LocationRequest {
        // Only describes what the settings check must allow. No updates are requested with it.
        return LocationRequest().apply {
            //the maximum number of updates is 1
            numUpdates = 1
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }

    //the function that use to ask a clue about location
    fun checkLocationService(successListener: OnSuccessListener<LocationSettingsResponse>,
                             failureListener: OnFailureListener) {

        val locationRequest = createLocationRequest()
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)

        val client: SettingsClient = LocationServices.getSettingsClient((ctx as Activity))
        val task: Task<LocationSettingsResponse> =
            client.checkLocationSettings(builder.build())

        //if user active location config this function will execute
        //or if it already active it will be execute when request the clue
        task.addOnSuccessListener((ctx as Activity), object:OnSuccessListener<LocationSettingsResponse>{
            override fun onSuccess(p0: LocationSettingsResponse?) {

                val locationSetting = p0?.getLocationSettingsStates()
                //if this or that is false it means location not available
                //gpsPresent : device has a GPS provider
                //gpsUsable : GPS provider is enabled and permitted
                if (locationSetting?.isGpsPresent!! && locationSetting?.isGpsUsable!!) {
                    //back to origin handler
                    successListener.onSuccess(p0)
                } else {
                    // Settings passed, but GPS is absent or unusable. Only GPS counts here, while
                    // isLocationEnabled also accepts the network provider.
                    handler.onGPSNotAvailable()
                }

            }
        })

        // Listeners tied to the activity are removed when it stops, so a result arriving after
        // that is never delivered.
        task.addOnFailureListener((ctx as Activity), failureListener)

    }

    /**
     * Below M, permissions are granted at install. With target below M, the app runs in
     * compatibility mode, and PermissionChecker also sees app-op revocations.
     */
    private fun selfPermissionGranted(permission : String) : Boolean {
        var result = false

        val currentAPIVersion = Build.VERSION.SDK_INT

        if (currentAPIVersion >= Build.VERSION_CODES.M) {
            if (getTargetSdkVersion() >= Build.VERSION_CODES.M) {
                result = ContextCompat.checkSelfPermission(
                    ctx,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            } else {
                result = PermissionChecker.checkSelfPermission(
                    ctx,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            }
        } else {
            // For Android < Android M
            result = true
        }

        return result
    }

    private fun getTargetSdkVersion() : Int {
        // Fallback used if the lookup of this package fails, which keeps the PermissionChecker
        // path.
        var targetSdkVersion = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1
        try {
            val packageInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
            targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return targetSdkVersion
    }

    /**
     * Coarse and fine must both be granted. Coarse alone counts as not granted.
     */
    private fun checkPermissions(): Boolean {
        val permit1 = selfPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

        val permit2 = selfPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)

        return permit1 && permit2
    }

    private fun requestPermissions() {
        /*if setRequestOnce() is true then request will call once in first open,
        if you call for second time and previous request has finish then it will no longer work;
        rather than if it is false then every time you request if request is finish then it will
        called again*/
        if (true == reqPermissionOnlyOnce && true == permissionRequested) {
            //do nothing
        } else {
            if (fragmentCtx != null) {
                fragmentCtx?.requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                    PERMISSION_ID
                )
            } else {
                ActivityCompat.requestPermissions(
                    (ctx as Activity),
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                    PERMISSION_ID
                )
            }

            // Set whatever the user answers. The answer goes to onRequestPermissionsResult with
            // PERMISSION_ID, and this class does not retry by itself.
            permissionRequested = true
        }
    }

    /**
     * True if either the GPS or the network provider is on.
     */
    private fun isLocationEnabled(): Boolean {
        val locationManager = ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    //move to location setting page
    fun redirectToGPSSetting() {
        val myIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        ctx.startActivity(myIntent)
    }

    /**
     * Order: permissions, then an enabled provider, then the cached fix, then one fresh fix if the
     * cache is empty.
     */
    @SuppressLint("MissingPermission")
    fun getLastLocation() {
        if (checkPermissions()) {
            if (isLocationEnabled()) {

                mFusedLocationClient.lastLocation
                    .addOnCompleteListener(object :  OnCompleteListener<Location>{
                        override fun onComplete(task: Task<Location>) {

                            var location : Location? = null
                            try {
                                // result throws RuntimeExecutionException when the task failed.
                                // That case is treated like an empty cache.
                                location = task.result
                            } catch (e : RuntimeExecutionException) {}

                            if (location == null) {

                                // The cache can be empty, for example right after location was
                                // switched on. One active request is made instead.
                                requestNewLocationData()
                            } else {
                                handler.onSuccess(location?.latitude!!,
                                    location?.longitude!!)
                            }

                        }
                    })

            } else {
                val handler = handler
                // Providers off: reported without asking for any location.
                handler?.onGPSNotAvailable()
            }
        } else {
            // Nothing reaches the handler on this path until permission is granted and
            // getLastLocation is called again.
            requestPermissions()
        }
    }

    // this function called when lastLocation() is return null
    @SuppressLint("MissingPermission")
    private fun requestNewLocationData() {

        checkLocationService(successListener = object : OnSuccessListener<LocationSettingsResponse>{
            override fun onSuccess(p0: LocationSettingsResponse?) {


                // Intervals of 0 ask for the first available fix at once. numUpdates 1 ends the
                // request after one delivery.
                val mLocationRequest = LocationRequest()
                mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                mLocationRequest.interval = 0
                mLocationRequest.fastestInterval = 0
                mLocationRequest.numUpdates = 1

                mFusedLocationClient = LocationServices.getFusedLocationProviderClient(ctx)
                // Callbacks arrive on the looper of the calling thread, which is the thread
                // running this success listener.
                mFusedLocationClient!!.requestLocationUpdates(
                    mLocationRequest,
                    mLocationCallback,
                    Looper.myLooper()
                )

            }
        }, failureListener = object : OnFailureListener{

            // A failed settings check is reported as location not available. No dialog to resolve
            // the settings is shown.
            override fun onFailure(p0: Exception) {
                handler.onLocationNotAvailable()
            }
        })

    }

    companion object {

        /**
         * Request code to match in onRequestPermissionsResult.
         */
        const val PERMISSION_ID = 45

    }

    // fused location client, recreated in the requestNewLocationData function
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private val mLocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // With numUpdates 1, this runs at most once per request.
            val mLastLocation: Location = locationResult.lastLocation
            val mLatitude = mLastLocation.latitude
            val mLongitude = mLastLocation.longitude

            handler.onSuccess(mLatitude, mLongitude)
        }

        override fun onLocationAvailability(p0: LocationAvailability?) {

            // Unavailable is reported, but the request is not removed here, so onSuccess can still
            // follow.
            if (p0?.isLocationAvailable!!) {
                super.onLocationAvailability(p0)
            } else {
                handler.onLocationNotAvailable()
            }
        }
    }
}
