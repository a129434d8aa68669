package com.lorlanex.android.platform.widgets.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A flow of tags that an adapter makes. */
public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int maxSelectCount = -1;

    /** How many tags a tap may select (-1 any); the flows here only show tags, with 0. */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    /** Shows the adapter's tags in place of the ones shown before. */
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setEnabled(maxSelectCount != 0 && adapter.isEnable(i));
            addView(tag);
        }
    }
}
