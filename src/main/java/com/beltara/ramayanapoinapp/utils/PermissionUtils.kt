package com.beltara.ramayanapoinapp.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat

object PermissionUtils {

    /**
     * Handled by RamaBaseActivity.onRequestPermissionsResult. The splash screen goes on with its
     * location step when this result arrives.
     */
    const val REQUEST_CODE_DEVICE = 444

    /**
     * Handled by RamaProfileActivity.onRequestPermissionsResult, which resumes the camera or
     * gallery action when the storage permission is granted.
     */
    const val REQUEST_CODE_STORAGE = 123

    /**
     * Asks for the phone state permission unless it is already granted.
     */
    @JvmStatic
    fun checkPermissionDevice(activity: Activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_PHONE_STATE), REQUEST_CODE_DEVICE)
        }
    }

    /**
     * Returns true when external storage may be used for the profile photo. Otherwise it asks for
     * the permission and returns false.
     */
    @JvmStatic
    fun checkPermission(activity: Activity): Boolean {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_CODE_STORAGE)
        return false
    }
}
