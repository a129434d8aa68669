/*
 * Stand-in for the live SDK's MessageListView (the room's message list): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.edu.component.message.widget;

import android.content.Context;
import android.util.AttributeSet;

public class MessageListView extends androidx.recyclerview.widget.RecyclerView {

    public MessageListView(Context context) {
        super(context);
    }

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
