package com.beltara.ramayanapoinapp.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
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
     * Returns true when the profile photo may be taken or picked: external storage, or on SDK 33
     * and later (where that permission is always refused) the images. Otherwise it asks for the
     * permission and returns false.
     */
    @JvmStatic
    fun checkPermission(activity: Activity): Boolean {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
                else Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_CODE_STORAGE)
        return false
    }
}
