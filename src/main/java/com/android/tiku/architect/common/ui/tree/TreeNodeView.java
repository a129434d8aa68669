/*
 * Inflates a content layout into a RelativeLayout row; the two shorter constructors chain to the
 * three-argument one, so inflation happens once whichever is used.
 */
package com.android.tiku.architect.common.ui.tree;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/** A row of a tree list; a subclass names the layout of its content. */
public class TreeNodeView extends RelativeLayout {

    public TreeNodeView(Context context) {
        this(context, null);
    }

    public TreeNodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TreeNodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getContentLayout runs during construction, before a subclass's own fields are set, so an
        // override should return a constant.
        LayoutInflater.from(context).inflate(getContentLayout(), this, true);
    }

    protected int getContentLayout() {
        return 2131493291;
    }
}
