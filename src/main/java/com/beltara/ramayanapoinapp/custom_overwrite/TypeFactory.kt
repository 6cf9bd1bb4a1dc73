package com.beltara.ramayanapoinapp.custom_overwrite

import android.content.Context
import android.graphics.Typeface

/**
 * Builds the app's typefaces from the fonts in assets/fonts, each one when it is asked for. The
 * semibold and heavy weights use the bold font.
 */
class TypeFactory(private val context: Context) {

    private val REGULAR = "fonts/DejaVuSans.ttf"
    private val BOLD = "fonts/DejaVuSans-Bold.ttf"

    fun getRegular(): Typeface {
        return Typeface.createFromAsset(context.assets, REGULAR)
    }

    fun getBold(): Typeface {
        return Typeface.createFromAsset(context.assets, BOLD)
    }

    fun getSemibold(): Typeface {
        return Typeface.createFromAsset(context.assets, BOLD)
    }

    fun getHeavy(): Typeface {
        return Typeface.createFromAsset(context.assets, BOLD)
    }
}
