/*
 * A ViewPager whose height follows a width-to-height ratio, taken from the ViewPagerStyle
 * attributes or from the setters. The ratio is applied in onMeasure, which passes an exact width
 * and a derived exact height to the ViewPager's own measuring. A ratio of zero or less on either
 * axis leaves normal measuring in place.
 */
package com.beltara.ramayanapoinapp.ui

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View

import com.beltara.ramayanapoinapp.R

class RamaViewPager : ViewPager {
    private var mRatioY = 0F
    private var mRatioX = 0F

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.ViewPagerStyle)

            // Index 1 becomes the Y ratio and index 0 the X ratio. Both default to 0 when the
            // attribute is absent.
            mRatioY = typedArray.getFloat(1, 0F)
            mRatioX = typedArray.getFloat(0, 0F)

            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (mRatioY > 0F && mRatioX > 0F) {
            val widthOfImage = View.MeasureSpec.getSize(widthMeasureSpec)
            val scaleImage = widthOfImage / mRatioX
            val proportionalHeightOfImage = (scaleImage * mRatioY).toInt()
            // Example: width 720 with ratioX 4 and ratioY 3 gives 720 / 4 = 180. Times 3 that is a
            // height of 540, and both sizes are passed as EXACTLY.
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(widthOfImage, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(proportionalHeightOfImage, View.MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Stores the value only. It applies the next time the pager is measured.
     */
    fun setRatioY(ratioY: Float) {
        this.mRatioY = ratioY
    }

    fun setRatioX(ratioX: Float) {
        this.mRatioX = ratioX
    }
}
