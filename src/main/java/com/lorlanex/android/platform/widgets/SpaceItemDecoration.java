package com.lorlanex.android.platform.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A space between a list's items (below each but the last), and before the first and after the
 * last too when includeEdge is set. Without a size, 10dp.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;

    public SpaceItemDecoration() {
        this(-1, false);
    }

    public SpaceItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int size = space >= 0 ? space : (int) (view.getResources().getDisplayMetrics().density * 10);
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        if (includeEdge && position == 0) {
            outRect.top = size;
        }
        outRect.bottom = position < count - 1 || includeEdge ? size : 0;
    }
}
