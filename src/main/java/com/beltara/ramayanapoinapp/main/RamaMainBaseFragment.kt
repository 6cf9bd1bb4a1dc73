package com.beltara.ramayanapoinapp.main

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
}
