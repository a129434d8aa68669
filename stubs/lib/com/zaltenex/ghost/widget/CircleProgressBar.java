/*
 * Stand-in for the live SDK's CircleProgressBar (a round progress bar): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.ghost.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CircleProgressBar extends android.view.View {

    public CircleProgressBar(Context context) {
        super(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
