/*
 * Spaces list items vertically: every item gets a 12dp gap above it, and the last adapter item
 * also gets 24dp below it. onDraw fills the top gap of each attached child except the last,
 * choosing children through shouldDecorate, which accepts every view type. The paint is
 * transparent, so the gaps show whatever lies behind the list items.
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

/**
 * 列表项上下间距
 */
public class GoodsGroupSpacingDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint = new Paint();
    int topSpacing;
    int bottomSpacing;

    public GoodsGroupSpacingDecoration(Context context) {
        dividerPaint.setColor(Color.TRANSPARENT);
        // Pixel values for the 12dp above each item and the 24dp below the final one.
        topSpacing = DensityUtils.dp2px(context, 12);
        bottomSpacing = DensityUtils.dp2px(context, 24);
    }

    private void drawDivider(Canvas canvas, View itemView) {
        int x = itemView.getLeft();
        int y = itemView.getRight();
        int top = itemView.getTop() - topSpacing;
        int h = topSpacing;
        canvas.drawRect(x, top, y, top + h, dividerPaint);
    }

    /**
     * Accepts every view type, so onDraw paints above each child it visits.
     */
    public boolean shouldDecorate(int viewType) {
        return true;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (parent.getAdapter() == null) {
            return;
        }
        int pos = parent.getChildAdapterPosition(view);
        outRect.top = topSpacing;
        // Compares the adapter position with the last index. With 5 items, only position 4 gets
        // the 24dp bottom gap; every other item has its bottom reset to 0.
        if (pos == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = bottomSpacing;
        } else {
            outRect.bottom = 0;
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
            // The last attached child is skipped when painting, though it still has its top gap.
            if (index < childCount - 1) {
                int pos = parent.getChildAdapterPosition(parent.getChildAt(index));
                int viewType = parent.getAdapter().getItemViewType(pos);
                if (shouldDecorate(viewType)) {
                    drawDivider(canvas, itemView);
                }
            }
        }
    }

}
