/*
 * Stand-in for the live SDK's TRTCPlayView (a camera stream's player (plays nothing here)): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.edu.app.camera.view;

import android.content.Context;
import android.util.AttributeSet;

public class TRTCPlayView extends android.widget.FrameLayout {

    public TRTCPlayView(Context context) {
        super(context);
    }

    public TRTCPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
