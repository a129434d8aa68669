/*
 * Sets the spacing around each home list item from its view type in HomeAdapter. A 16dp left and
 * right inset is applied first, and each type then sets its own top and bottom, sometimes
 * replacing the sides as well. Some types depend on adapter state, such as the message-pop flag
 * and section positions, or on shared singletons for exam channel and sale data. The last item
 * always ends with a 16dp bottom gap.
 */
package com.lorlanex.android.tiku.ui.home.index

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.renvinix.entity.ISaleBean
import com.lorlanex.android.examchannel.model.ExamChannelManager
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.tiku.ui.home.index.model.HomeDataStore

class HomeItemDecoration2 : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With no adapter, or an adapter other than HomeAdapter, outRect keeps the zero offsets
        // RecyclerView passes in.
        val adapter = parent.adapter ?: return
        if (adapter !is HomeAdapter) {
            return
        }
        val childPosition = parent.getChildAdapterPosition(view)
        val viewType = parent.adapter!!.getItemViewType(childPosition)
        val margin16 = DensityUtils.dp(parent.context, 16f)
        // These sides are only defaults; branches that call outRect.set overwrite them, so type 1,
        // for example, ends up with zero sides.
        outRect.left = margin16
        outRect.right = margin16
        when (viewType) {
            1 -> outRect.set(0, DensityUtils.dp(parent.context, 34f), 0, 0)
            2 -> {
                outRect.top = if (adapter.shouldShowMsgPop()) margin16 else 0
                outRect.bottom = 0
            }
            // Type 3 keeps the 16dp sides and adds a 26dp bottom gap only while the message pop is
            // shown.
            3 -> outRect.set(margin16, DensityUtils.dp(parent.context, 10f), margin16, if (adapter.shouldShowMsgPop()) DensityUtils.dp(parent.context, 26f) else 0)
            4 -> outRect.set(0, DensityUtils.dp(parent.context, 24f), 0, 0)
            8 -> {
                // Type 8 gets a top gap only when exam channel info exists.
                if (ExamChannelManager.getInstance().getExamChannelInfo() == null) {
                    outRect.top = 0
                    outRect.bottom = 0
                } else {
                    outRect.top = margin16
                    outRect.bottom = 0
                }
            }
            9 -> {
                // When there is no sale data yet, type 9 gets no top gap.
                val firstModel = HomeDataStore.getInstance().renviNixData.value as ISaleBean?
                if (firstModel == null) {
                    outRect.top = 0
                } else {
                    outRect.top = margin16
                }
            }
            10 -> {
                val sectionIndex = adapter.getSectionForPosition(childPosition)
                val sectionPosition = adapter.getPositionForSection(sectionIndex)
                // Only the first item of its section gets an 18dp top gap; every other type 10
                // item has no offsets.
                if (adapter.isSectionFirst(childPosition)) {
                    outRect.set(0, DensityUtils.dp(parent.context, 18f), 0, 0)
                } else {
                    outRect.set(0, 0, 0, 0)
                }
            }
            11 -> {
                val sectionIndex = adapter.getSectionForPosition(childPosition)
                val sectionPosition = adapter.getPositionForSection(sectionIndex)
                val sectionSize = adapter.getSectionItemCount(sectionIndex)
                // Example: a section starting at 5 with 3 items gives sectionLast 7, so 5 gets a
                // 32dp top, 7 a 16dp bottom and 6 nothing. A one-item section matches the first
                // branch only, so it gets no bottom gap.
                val sectionLast = sectionPosition + sectionSize - 1
                if (sectionPosition == childPosition) {
                    outRect.top = margin16 * 2
                    outRect.bottom = 0
                } else if (childPosition == sectionLast) {
                    outRect.top = 0
                    outRect.bottom = margin16
                } else {
                    outRect.top = 0
                    outRect.bottom = 0
                }
            }
            12 -> {
                outRect.set(0, 0, 0, 0)
            }
            else -> outRect.top = margin16
        }
        // This runs after the when block, so the last item's 16dp bottom overrides whatever its
        // type set.
        if (childPosition == parent.adapter!!.itemCount - 1) { // 最后一个
            outRect.bottom = margin16
        }
    }
}
