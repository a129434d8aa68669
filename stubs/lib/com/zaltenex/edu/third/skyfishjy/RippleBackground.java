/*
 * Stand-in for the live SDK's RippleBackground (a ripple animation behind its children): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.edu.third.skyfishjy;

import android.content.Context;
import android.util.AttributeSet;

public class RippleBackground extends android.widget.RelativeLayout {

    public RippleBackground(Context context) {
        super(context);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
