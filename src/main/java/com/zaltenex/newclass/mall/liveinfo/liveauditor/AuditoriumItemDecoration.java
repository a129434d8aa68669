/*
 * Adds side spacing of 16dp to every row and 8dp above each LiveItem whose groupIndex is 0. The
 * top gap applies only when the list's adapter is an AuditoriumAdapter and the row still has an
 * adapter position. Otherwise only the sides are set.
 */
package com.zaltenex.newclass.mall.liveinfo.liveauditor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.utils.DensityUtils;

/** Side spacing for every row, and space above each day's first live. */
public class AuditoriumItemDecoration extends RecyclerView.ItemDecoration {

    private final int sideSpacing;
    private final int groupSpacing;

    public AuditoriumItemDecoration(Context context) {
        sideSpacing = DensityUtils.dip2px(context, 16.0F);
        groupSpacing = DensityUtils.dip2px(context, 8.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = outRect.right = sideSpacing;
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // NO_POSITION can come back while the adapter is changing, for example for a row being
        // removed. Such a row gets no top gap.
        int position = holder.getAdapterPosition();
        if (parent.getAdapter() instanceof AuditoriumAdapter && position != RecyclerView.NO_POSITION) {
            Object item = ((AuditoriumAdapter) parent.getAdapter()).getItem(position);
            // Date headers, and every live after the first of its group, get no top gap.
            if (item instanceof LiveItem && ((LiveItem) item).getGroupIndex() == 0) {
                outRect.top = groupSpacing;
            }
        }
    }
}
