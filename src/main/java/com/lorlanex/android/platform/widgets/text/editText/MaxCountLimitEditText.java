/*
 * Reports the length limit of an AppCompatEditText. getMaxLength looks through the box's input
 * filters for the first LengthFilter and returns its maximum; android:maxLength or a setFilters
 * call installs such a filter. Without one it returns DEFAULT_MAX_LENGTH. The constructors only
 * pass their arguments on, so the limit comes from the layout or the caller.
 */
package com.lorlanex.android.platform.widgets.text.editText;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** A text box whose length is limited (android:maxLength); getMaxLength tells the limit. */
public class MaxCountLimitEditText extends AppCompatEditText {

    /** The limit when the layout sets none. */
    public static final int DEFAULT_MAX_LENGTH = 200;

    public MaxCountLimitEditText(Context context) {
        super(context);
    }

    public MaxCountLimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxCountLimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getMaxLength() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return DEFAULT_MAX_LENGTH;
    }
}
