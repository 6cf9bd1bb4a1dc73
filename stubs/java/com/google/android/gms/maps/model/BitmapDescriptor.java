/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps, which works
 * only through the device's Google Play services app): the marker image that BitmapDescriptorFactory
 * makes.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
