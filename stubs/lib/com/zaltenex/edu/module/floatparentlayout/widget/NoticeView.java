/*
 * Stand-in for the live SDK's NoticeView (the room's notice bar): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.edu.module.floatparentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

public class NoticeView extends android.widget.FrameLayout {

    public NoticeView(Context context) {
        super(context);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
