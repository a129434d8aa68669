/*
 * Stand-in for the live SDK's MicCountdonwView (the microphone's countdown): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.edu.module.actionbar.widget;

import android.content.Context;
import android.util.AttributeSet;

public class MicCountdonwView extends android.widget.TextView {

    public MicCountdonwView(Context context) {
        super(context);
    }

    public MicCountdonwView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
