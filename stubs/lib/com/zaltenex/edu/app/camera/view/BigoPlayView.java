/*
 * Stand-in for the live SDK's BigoPlayView (a camera stream's player (plays nothing here)): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.edu.app.camera.view;

import android.content.Context;
import android.util.AttributeSet;

public class BigoPlayView extends android.widget.FrameLayout {

    public BigoPlayView(Context context) {
        super(context);
    }

    public BigoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
