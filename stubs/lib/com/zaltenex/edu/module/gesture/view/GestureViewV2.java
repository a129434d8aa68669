/*
 * Stand-in for the live SDK's GestureViewV2 (the player's gesture layer): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.edu.module.gesture.view;

import android.content.Context;
import android.util.AttributeSet;

public class GestureViewV2 extends android.widget.FrameLayout {

    public GestureViewV2(Context context) {
        super(context);
    }

    public GestureViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
