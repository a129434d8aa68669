/*
 * A TreeNodeView that overrides only getContentLayout. It behaves like its parent but uses a
 * different layout resource, and all three constructors pass straight through.
 */
package com.android.tiku.architect.common.ui.tree;

import android.content.Context;
import android.util.AttributeSet;

public class TreeNodeNoCenterView extends TreeNodeView {
    public TreeNodeNoCenterView(Context context) {
        super(context);
    }

    public TreeNodeNoCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TreeNodeNoCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getContentLayout() {
        return 2131493279;
    }
}
