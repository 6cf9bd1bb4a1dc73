package com.beltara.ramayanapoinapp.main

import android.widget.ListView
import com.beltara.ramayanapoinapp.base.RamaBaseFragment

/**
 * Base of the fragments shown in RamaMainActivity. They turn the activity's swipe refresh on and
 * off through it; under any other host the calls do nothing.
 */
open class RamaMainBaseFragment : RamaBaseFragment() {

    fun enableSwipeRefresh() {
        (activity as? RamaMainActivity)?.enableSwipeRefresh()
    }

    fun disableSwipeRefresh() {
        (activity as? RamaMainActivity)?.disableSwipeRefresh()
    }

    /**
     * True when the list is scrolled all the way up: its first row is fully in view, or it has no
     * rows.
     */
    fun isOnTop(listView: ListView): Boolean {
        val first = listView.getChildAt(0) ?: return true
        return listView.firstVisiblePosition == 0 && first.top >= listView.paddingTop
    }
}
