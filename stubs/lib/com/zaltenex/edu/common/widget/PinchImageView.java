/*
 * Stand-in for the live SDK's PinchImageView (a picture that zooms by pinching): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.edu.common.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PinchImageView extends android.widget.ImageView {

    public PinchImageView(Context context) {
        super(context);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
