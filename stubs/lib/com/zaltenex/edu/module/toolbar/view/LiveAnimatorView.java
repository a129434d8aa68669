/*
 * Stand-in for the live SDK's LiveAnimatorView (the toolbar's "live" animation): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.edu.module.toolbar.view;

import android.content.Context;
import android.util.AttributeSet;

public class LiveAnimatorView extends android.widget.ImageView {

    public LiveAnimatorView(Context context) {
        super(context);
    }

    public LiveAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
