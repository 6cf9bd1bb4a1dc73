package com.beltara.ramayanapoinapp.ui

import android.os.SystemClock
import android.view.View

/**
 * Click listener that passes a tap on to onDebouncedClick only when at least DEBOUNCE_INTERVAL ms
 * have gone by since the last tap it passed on. Rapid repeat taps are dropped.
 */
abstract class DebounceClick : View.OnClickListener {

    private val DEBOUNCE_INTERVAL = 1000L

    /**
     * Starts one interval in the past, so the first tap always goes through.
     */
    private var mLastClickTime = -DEBOUNCE_INTERVAL

    abstract fun onDebouncedClick(v: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - mLastClickTime < DEBOUNCE_INTERVAL) {
            return
        }
        mLastClickTime = now
        onDebouncedClick(v)
    }
}
