/*
 * Stand-in for the live SDK's GradientBackgroundView (a gradient background behind the question bubble): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.edu.module.brushquestion.answer;

import android.content.Context;
import android.util.AttributeSet;

public class GradientBackgroundView extends android.view.View {

    public GradientBackgroundView(Context context) {
        super(context);
    }

    public GradientBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
