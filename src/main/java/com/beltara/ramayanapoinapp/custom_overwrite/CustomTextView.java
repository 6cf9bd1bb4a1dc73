/*
 * A text view that reads an integer typeface selector from its XML attributes and applies the
 * typeface that the application's companion returns for that number.
 */
package com.beltara.ramayanapoinapp.custom_overwrite;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;

public class CustomTextView extends AppCompatTextView {
    /**
     * This is the typeface selector read from XML. It is 0 when the layout does not set it.
     */
    private int typefaceType;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CustomTextView,
                0, 0);

        try {
            // first attribute of the CustomTextView styleable selects the typeface
            typefaceType = a.getInteger(0, 0);
        } finally {
            // The finally block recycles the TypedArray even if reading the attribute throws.
            a.recycle();
        }
        // The layout editor preview skips the application-level typeface lookup, so the default
        // typeface remains there.
        if (!isInEditMode()) {
            this.setTypeface(RamaApplication.Companion.getTypeFace(context, typefaceType));
        }
    }
}
