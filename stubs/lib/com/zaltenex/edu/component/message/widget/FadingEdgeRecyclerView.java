/*
 * Stand-in for the live SDK's FadingEdgeRecyclerView (a message list fading at its edges): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.edu.component.message.widget;

import android.content.Context;
import android.util.AttributeSet;

public class FadingEdgeRecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public FadingEdgeRecyclerView(Context context) {
        super(context);
    }

    public FadingEdgeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
