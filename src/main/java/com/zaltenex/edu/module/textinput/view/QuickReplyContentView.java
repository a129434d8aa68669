/*
 * Shows a list of reply strings as one TextView each inside this layout, and passes the text of a
 * tapped one to the listener set through setOnQuickReplyClickListener.
 */
package com.zaltenex.edu.module.textinput.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** A row of ready replies above the input; a tap sends one. */
public class QuickReplyContentView extends LinearLayout {

    public interface OnQuickReplyClickListener {
        void onQuickReplyClick(String quickReply);
    }

    private OnQuickReplyClickListener listener;

    public QuickReplyContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQuickReplyClickListener(OnQuickReplyClickListener listener) {
        this.listener = listener;
    }

    public void setQuickReplyList(List<String> replyList) {
        // Old rows are removed first, so each call shows exactly the given list, and a null list
        // leaves the layout empty.
        removeAllViews();
        if (replyList == null) {
            return;
        }
        for (String reply : replyList) {
            TextView item = new TextView(getContext());
            item.setText(reply);
            // The listener is read at tap time, so one set after the list still gets the clicks;
            // with none set, a tap does nothing.
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onQuickReplyClick(reply);
                }
            });
            addView(item);
        }
    }
}
