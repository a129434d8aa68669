/*
 * Stand-in for the live SDK's ShapeLinearLayout (a row with a shaped background): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.ghost.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ShapeLinearLayout extends android.widget.LinearLayout {

    public ShapeLinearLayout(Context context) {
        super(context);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
