/*
 * Gives a grid's items even gaps. For each item it finds the column from the adapter position and
 * the layout manager's span count, then splits the gap between that column's left and right
 * offsets so that every column loses the same width.
 */
package com.lorlanex.android.platform.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of space px between the items of a grid (or a list, as a grid of one column); with
 * includeEdge the outer edges get the gap too.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;

    public SpaceItemDecoration() {
        this(0, false);
    }

    public SpaceItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spanCount;
        if (includeEdge) {
            // For example, space 30 over 3 columns gives left/right offsets of 30/10, 20/20 and
            // 10/30. Each column gives up 40, and neighbours meet with 30 between them.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            if (position < spanCount) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else {
            // The same 30 over 3 columns without edges gives 0/20, 10/10 and 20/0, so each column
            // gives up 20.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            if (position >= spanCount) {
                outRect.top = space;
            }
        }
    }
}
