/*
 * Stand-in for the live SDK's AppHolder (the holder of an in-room app's view): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.edu.app;

import android.content.Context;
import android.util.AttributeSet;

public class AppHolder extends android.widget.FrameLayout {

    public AppHolder(Context context) {
        super(context);
    }

    public AppHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
