/*
 * Adds an 8dp gap above items whose adapter view type is 4, 5, 6, 10, 20 or 110, and paints that
 * gap with a light fill. getItemOffsets reserves the space and onDraw fills it. Both go through
 * isDividerViewType, so the offsets and the painting stay in step when the set changes.
 */
package com.zaltenex.newclass.mall.goodsdetail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.utils.DensityUtils;

public class GoodsGroupDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * One paint is shared by every band and set up once in the constructor.
     */
    private Paint dividerPaint = new Paint();
    int spacing;

    public GoodsGroupDividerDecoration(Context context) {
        dividerPaint.setColor(Color.parseColor("#F6FAFD"));
        spacing = DensityUtils.dp2px(context, 8);
    }

    /**
     * Fills the spacing-high strip directly above the child, from its left edge to its right edge,
     * which is the area reserved by getItemOffsets.
     */
    private void drawDivider(Canvas canvas, View itemView) {
        int x = itemView.getLeft();
        int y = itemView.getRight();
        int top = itemView.getTop() - spacing;
        int h = spacing;
        canvas.drawRect(x, top, y, top + h, dividerPaint);
    }

    public boolean isDividerViewType(int viewType) {
        return viewType == 4
                || viewType == 6
                || viewType == 5
                || viewType == 110
                || viewType == 10
                || viewType == 20;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (parent.getAdapter() == null) {
            return;
        }

        // Sets only the top offset; the other sides keep the values from the superclass call.
        int pos = parent.getChildAdapterPosition(view);
        int viewType = parent.getAdapter().getItemViewType(pos);
        if (isDividerViewType(viewType)) {
            outRect.top = spacing;
        } else {
            outRect.top = 0;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        if (parent.getAdapter() == null) {
            return;
        }

        int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View itemView = parent.getChildAt(index);
            // The last attached child never gets a painted band, though getItemOffsets still
            // reserves its gap.
            if (index < childCount - 1) {
                int pos = parent.getChildAdapterPosition(parent.getChildAt(index));
                int viewType = parent.getAdapter().getItemViewType(pos);
                if (isDividerViewType(viewType)) {
                    drawDivider(canvas, itemView);
                }
            }
        }
    }

}
