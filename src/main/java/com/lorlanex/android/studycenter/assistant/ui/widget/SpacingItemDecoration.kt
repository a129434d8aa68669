/*
 * Gives each RecyclerView item vertical offsets based on its adapter position. Only the first item
 * gets top spacing. Bottom spacing depends on whether the item is last, where the callback picks
 * between two large gaps, and otherwise on the next item's view type. For example, types [1, 18,
 * 1] give item 0 top 5dp and bottom 8dp, item 1 bottom 12dp, and item 2 bottom 100dp or 50dp.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.utils.DensityUtils

class SpacingItemDecoration(val context: Context,
                            val callback: SpacingCallback) : RecyclerView.ItemDecoration() {

    val topSpacing = DensityUtils.dp(context, 5f)
    val smallBottomSpacing = DensityUtils.dp(context, 8f)
    val bottomSpacing = DensityUtils.dp(context, 12f)
    val wideBottomSpacing = DensityUtils.dp(context, 50f)
    val maxBottomSpacing = DensityUtils.dp(context, 100f)
    val fallbackBottomSpacing = DensityUtils.dp(context, 30f);

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // With no adapter, the offsets keep whatever the superclass call set.
        if (adapter == null) {
            return
        }
        val curViewType = adapter.getItemViewType(pos)
        var nextViewType: Int? = null
        // nextViewType stays null only when there is no following item.
        if (pos + 1 < adapter.itemCount) {
            nextViewType = adapter.getItemViewType(pos + 1)
        }
        val last = adapter.itemCount - 1 == pos
        if (pos == 0) {
            outRect.top = topSpacing
        } else {
            outRect.top = 0
        }
        if (last) {
            // A false answer gives the last item the 100dp gap; a true answer gives it 50dp.
            if (!callback.shouldUseWideSpacing()) {
                outRect.bottom = maxBottomSpacing
            } else {
                outRect.bottom = wideBottomSpacing
            }
        } else {
            if (nextViewType != null) {
                // An item followed by view type 18 gets the smaller 8dp gap instead of 12dp.
                if (nextViewType == 18) {
                    outRect.bottom = smallBottomSpacing;
                } else {
                    outRect.bottom = bottomSpacing
                }
            } else {
                outRect.bottom = bottomSpacing;
            }
        }
    }

    interface SpacingCallback {
        fun shouldUseWideSpacing(): Boolean
    }
}
