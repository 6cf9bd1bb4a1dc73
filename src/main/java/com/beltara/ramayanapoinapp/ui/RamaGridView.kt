/*
 * A GridView that, while expanded is true, measures itself tall enough to show all rows instead of
 * scrolling.
 */
package com.beltara.ramayanapoinapp.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

class RamaGridView : GridView {
    companion object {
        /**
         * Shared by every instance through the companion object. Changing it affects all
         * RamaGridViews at their next measure.
         */
        var expanded = true
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (expanded) {
            // Measure with a very large AT_MOST height so all rows are laid out without scrolling
            val expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
            super.onMeasure(widthMeasureSpec, expandSpec)

            val params = layoutParams
            // Writes the measured height into layoutParams so the parent gives this view the full
            // height. layoutParams must already be set when this runs.
            params.height = measuredHeight
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
