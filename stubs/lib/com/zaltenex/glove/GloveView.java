/*
 * Stand-in for the live SDK's GloveView (the room's watermark drawing): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.glove;

import android.content.Context;
import android.util.AttributeSet;

public class GloveView extends android.view.View {

    public GloveView(Context context) {
        super(context);
    }

    public GloveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
