/*
 * Stand-in for the live SDK's GuideDot (a dot of the room's guide): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.edu.module.guide.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GuideDot extends android.view.View {

    public GuideDot(Context context) {
        super(context);
    }

    public GuideDot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
