/*
 * Sets up app-wide state when the process starts, and maps numeric weight codes to typefaces.
 * onCreate stores the instance and a Preferences object in companion fields, starts crash
 * reporting and the image loader, resets the promo image flag, then calls showWifiDisplay.
 */
package com.beltara.ramayanapoinapp

import android.app.Application
import android.content.Context
import android.graphics.Typeface

import com.crashlytics.android.Crashlytics
import com.beltara.ramayanapoinapp.custom_overwrite.TypeFactory
import com.beltara.ramayanapoinapp.data.Preferences
import com.beltara.ramayanapoinapp.utils.ImageLoader

import io.fabric.sdk.android.Fabric

class RamaApplication : Application() {

    /**
     * Weight codes that callers pass as the type argument of getTypeFace.
     */
    interface Constants {
        companion object {
            const val REGULAR = 1
            const val BOLD = 2
            const val SEMIBOLD = 3
            const val HEAVY = 4
        }
    }

    override fun onCreate() {
        super.onCreate()

        mInstance = this
        // Must be assigned before the promo reset and the showWifiDisplay call, which read it
        // through null-safe calls and would silently do nothing if it were null.
        preferences = Preferences(this)
        Fabric.with(this, Crashlytics())

        ImageLoader.initImageLoader(this)

        clearPromoImageViewStatus()


        preferences?.let {
            it.showWifiDisplay()
        }
    }

    private fun clearPromoImageViewStatus() {
        preferences?.savePromoImageStatus(false)
    }

    companion object {
        var mInstance: RamaApplication? = null
        var preferences: Preferences? = null
        fun getTypeFace(context: Context, type: Int): Typeface {
            val factory = TypeFactory(context)
            // A new TypeFactory is built on every call; unknown codes such as 0 or 5 fall back to
            // the regular face.
            return when (type) {
                Constants.REGULAR -> factory.getRegular()
                Constants.BOLD -> factory.getBold()
                Constants.SEMIBOLD -> factory.getSemibold()
                Constants.HEAVY -> factory.getHeavy()
                else -> factory.getRegular()

            }
        }

    }
}
