/*
 * An ImageView that can lock its height to a width-to-height ratio, read from the ViewPagerStyle
 * attributes or set in code. onMeasure takes the width from the incoming spec and derives the
 * height as width / ratioX * ratioY, forcing both sizes exactly. If either ratio is zero or less,
 * it measures normally.
 */
package com.beltara.ramayanapoinapp.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.beltara.ramayanapoinapp.R

class RamaImageView : ImageView {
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

            // Index 1 is read as the Y ratio and index 0 as the X ratio. Both default to 0, which
            // turns ratio sizing off.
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
            // Example: width 1080 with ratioX 16 and ratioY 9 gives 1080 / 16 = 67.5. Times 9 that
            // is 607.5, which truncates to a height of 607.
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(widthOfImage, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(proportionalHeightOfImage, View.MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * The setters only store the value and do not request layout, so a change applies at the next
     * measure pass.
     */
    fun setRatioY(ratioY: Float) {
        this.mRatioY = ratioY
    }

    fun setRatioX(ratioX: Float) {
        this.mRatioX = ratioX
    }
}
