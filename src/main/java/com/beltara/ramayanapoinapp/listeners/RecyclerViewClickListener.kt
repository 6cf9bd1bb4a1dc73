/*
 * Declares one callback that receives the clicked view and an integer position.
 */
package com.beltara.ramayanapoinapp.listeners

import android.view.View

interface RecyclerViewClickListener {
    fun onClick(view: View, position: Int)
}
