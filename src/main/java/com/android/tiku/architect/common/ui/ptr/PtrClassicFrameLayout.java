/*
 * Gives PtrFrameLayout a concrete class for layouts, with just the two constructors that take a
 * context and attributes.
 */
package com.android.tiku.architect.common.ui.ptr;

import android.content.Context;
import android.util.AttributeSet;

/** The PtrFrameLayout that layouts declare. */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    /**
     * Inflation from XML goes through this constructor.
     */
    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
