/*
 * Formats prices and counts with one fixed locale, and converts between pixels and
 * density-independent pixels using the screen's densityDpi.
 */
package com.beltara.ramayanapoinapp.utils

import android.content.Context
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object NumberUtils {

    private val LOCALE = Locale("in", "ID")

    fun formatPrice(price: Double): String {
        val numberFormat = NumberFormat.getCurrencyInstance(LOCALE)
        val currencySymbol = (numberFormat as DecimalFormat).decimalFormatSymbols.currencySymbol
        // Inserts a space after every occurrence of the currency symbol in the formatted text.
        return numberFormat.format(price).replace(currencySymbol, "$currencySymbol ")
    }

    fun formatNumber(number: Float): String {
        return NumberFormat.getInstance(LOCALE).format(number.toDouble())
    }

    fun formatNumber(number: Int): String = NumberFormat.getInstance(LOCALE).format(number.toLong())

    fun formatPxToDp(context: Context, px: Float): Float {
        val metrics = context.resources.displayMetrics
        // 160 dpi is the baseline density. At densityDpi 320 the factor is 2, so 10 px becomes 5
        // dp, and formatDpToPx multiplies by the same factor.
        return px / (metrics.densityDpi / 160f)
    }

    fun formatDpToPx(context: Context, dp: Float): Float {
        val metrics = context.resources.displayMetrics
        return dp * (metrics.densityDpi / 160f)
    }

}
