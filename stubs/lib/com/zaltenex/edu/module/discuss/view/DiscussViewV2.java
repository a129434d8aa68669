/*
 * Stand-in for the live SDK's DiscussViewV2 (the room's discussion panel): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.edu.module.discuss.view;

import android.content.Context;
import android.util.AttributeSet;

public class DiscussViewV2 extends android.widget.FrameLayout {

    public DiscussViewV2(Context context) {
        super(context);
    }

    public DiscussViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
