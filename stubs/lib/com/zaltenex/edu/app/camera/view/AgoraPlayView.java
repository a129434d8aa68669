/*
 * Stand-in for the live SDK's AgoraPlayView (a camera stream's player (plays nothing here)): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.edu.app.camera.view;

import android.content.Context;
import android.util.AttributeSet;

public class AgoraPlayView extends android.widget.FrameLayout {

    public AgoraPlayView(Context context) {
        super(context);
    }

    public AgoraPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
