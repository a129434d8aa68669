/*
 * Spaces the channel items of a share row with 16 dp gaps. The first item gets the full gap on its
 * left, every item gets half on its right, and each later item gets half on its left, so two
 * neighbours together make 16 dp.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.utils.DensityUtils;

/** The gap between the channels of a share sheet row. */
public class ShareItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public ShareItemDecoration(Context context) {
        space = DensityUtils.dp2px(context, 16f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? space : space / 2;
        outRect.right = space / 2;
    }
}
