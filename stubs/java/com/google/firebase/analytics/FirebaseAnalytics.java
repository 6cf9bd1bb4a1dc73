/*
 * Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics, an analytics
 * service; not served). Only getInstance(Context), which base/RamaBaseActivity calls: one instance
 * per process, sending nothing.
 */
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics sInstance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }
}
