/*
 * Stand-in for the live SDK's IjkVideoView (the SDK's video player (plays nothing here)): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.edu.common.media;

import android.content.Context;
import android.util.AttributeSet;

public class IjkVideoView extends android.widget.FrameLayout {

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
