package com.zaltenex.newclass.widget.photopicker;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The photo grid's spacing, as the report dialog's grid of report types uses it. */
public class GridPhotoView {

    /** Spacing between the cells of a grid of spanCount columns: right of each cell but the last column's, above each row but the first. */
    public static class GridItemDecoration extends RecyclerView.ItemDecoration {
        private final int spanCount;
        private final int spacing;

        public GridItemDecoration(Context context, int spanCount, int spacing) {
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if ((position + 1) % spanCount != 0) {
                outRect.right = spacing;
            }
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
