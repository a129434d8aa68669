/*
 * Draws a solid horizontal strip of one color under each item of a RecyclerView. getItemOffsets
 * reserves dividerHeight pixels below every item, and onDraw fills that same band for each
 * attached child, so the offset and the drawn strip share one height.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A fill-style paint reused for every strip.
     */
    private Paint paint;

    private int dividerHeight;

    public DividerItemDecoration(Context context, int color, int dividerHeight) {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        this.dividerHeight = dividerHeight;
    }

    // Whether the child's position lies before the state's item count
    private boolean hasDivider(View child, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return params.getViewLayoutPosition() < state.getItemCount();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        // Only the bottom gets an offset, and the last item gets one too, which leaves space below
        // it.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int t, l, r, b, h;

        // Only the children currently attached to the parent are drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (!hasDivider(view, parent, state)) continue;
            h = dividerHeight;
            l = view.getLeft();
            // Example: a child with bottom 200 and dividerHeight 1 gets a rectangle from y 200 to
            // 201 across its full width.
            b = view.getBottom() + h;
            t = view.getBottom();
            r = view.getRight();
            c.drawRect(l, t, r, b, paint);
        }
    }
}
