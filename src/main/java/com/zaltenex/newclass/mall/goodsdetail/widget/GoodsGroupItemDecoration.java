/*
 * Reserves an 8dp gap above items whose adapter view type is 4, 5, 6, 8 or 10, looking up each
 * child's view type from the adapter.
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
 * 处理间隔
 */
public class GoodsGroupItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap height in pixels, converted once from 8dp at construction.
     */
    int spacing;

    public GoodsGroupItemDecoration(Context context) {
        spacing = DensityUtils.dp2px(context, 8);
    }

    /**
     * This set differs from the one in GoodsGroupDividerDecoration: it includes 8, while 20 and
     * 110 are absent.
     */
    public boolean isDecoratedViewType(int viewType) {
        return viewType == 4 || viewType == 6 || viewType == 5 || viewType == 8 || viewType == 10;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Without an adapter no view type can be looked up, so the offsets stay as the superclass
        // left them.
        if (parent.getAdapter() == null) {
            return;
        }

        int pos = parent.getChildAdapterPosition(view);
        int viewType = parent.getAdapter().getItemViewType(pos);

        // Sets the top offset explicitly for every item, so any type outside the set gets no gap.
        if (isDecoratedViewType(viewType)) {
            outRect.top = spacing;
        } else {
            outRect.top = 0;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Returns without drawing when no adapter is attached.
        if (parent.getAdapter() == null) {
            return;
        }

        Paint dividerPaint = new Paint();
        dividerPaint.setStrokeWidth(spacing);
        dividerPaint.setColor(Color.parseColor("#Ff0000"));
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(childView);
            int viewType = parent.getAdapter().getItemViewType(pos);
            if (isDecoratedViewType(viewType)) {
                float x = childView.getX();
                float y = childView.getY();
                int w = childView.getWidth();
                int h = childView.getHeight();
            }
        }
    }

}
