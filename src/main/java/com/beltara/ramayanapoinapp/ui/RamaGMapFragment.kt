/*
 * Wraps the Google Maps SupportMapFragment in a transparent overlay the same size as the map, so
 * the host can learn when the map is touched. onCreateView places a TouchableWrapper on top of the
 * map view. The wrapper tells the listener on press and release, then hands each event on to
 * normal dispatch so the map still gets gestures.
 */
package com.beltara.ramayanapoinapp.ui

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.gms.maps.SupportMapFragment

class RamaGMapFragment : SupportMapFragment() {
    private var mListener: OnTouchListener? = null

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstance: Bundle?): View? {
        val view = super.onCreateView(layoutInflater, viewGroup, savedInstance)

        val context = activity
        // When the fragment has no activity yet, no overlay is added and touches are never
        // reported.
        context?.let {
            val wrapper = TouchableWrapper(context)
            val color = ContextCompat.getColor(context, android.R.color.transparent)
            wrapper.setBackgroundColor(color)

            (view as ViewGroup).addView(wrapper, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        return view
    }

    /**
     * The wrapper reads mListener on each event, so this can be set before or after the view
     * exists.
     */
    fun setListener(listener: OnTouchListener) {
        this.mListener = listener
    }

    interface OnTouchListener {
        fun onTouch()
    }

    inner class TouchableWrapper(context: Context) : FrameLayout(context) {
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            mListener?.let {
                listener->
                when (event.action) {
                    // A tap fires onTouch twice, once on press and once on release. Moves and
                    // cancels are ignored.
                    MotionEvent.ACTION_DOWN -> listener.onTouch()
                    MotionEvent.ACTION_UP -> listener.onTouch()
                }
            }

            // The event is not consumed here, so the map beneath can still receive it.
            return super.dispatchTouchEvent(event)
        }
    }

}
