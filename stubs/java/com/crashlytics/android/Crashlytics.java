/*
 * Stand-in for com.crashlytics.android.Crashlytics (Crashlytics kit of the Fabric SDK, a
 * crash-reporting service; not served). Only the constructor RamaApplication passes to
 * Fabric.with; it reports nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
