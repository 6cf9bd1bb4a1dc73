/*
 * Stand-in for io.fabric.sdk.android.Fabric (Fabric SDK, a crash-reporting service; not served).
 * Only Fabric.with(Context, kits), which RamaApplication.onCreate calls: one instance per process,
 * reporting nothing anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static Fabric sInstance;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Object... kits) {
        if (sInstance == null) {
            sInstance = new Fabric();
        }
        return sInstance;
    }
}
