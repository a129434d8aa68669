/*
 * Sets the spacing around each item of the home list, but only when the list uses a HomeAdapter.
 * Every item starts with 16dp side margins, and its view type then picks the top and bottom gaps;
 * some types reset the sides to 0. A few gaps depend on shared state: whether the adapter shows
 * the message pop, whether ExamChannelManager has channel info, and whether HomeDataStore holds a
 * sale bean, which HomeIndexFragment3 stores on load and clears on failure. The last item in the
 * list always gets a 16dp bottom gap, whatever its type.
 */
package com.lorlanex.android.tiku.ui.home.index

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.renvinix.entity.ISaleBean
import com.lorlanex.android.examchannel.model.ExamChannelManager
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.tiku.ui.home.index.model.HomeDataStore

class HomeItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // For any other adapter, outRect is left exactly as it was received.
        val adapter = parent.adapter ?: return
        if (adapter !is HomeAdapter) {
            return
        }
        val position = parent.getChildAdapterPosition(view)
        val itemViewType = parent.adapter!!.getItemViewType(position)

        // The 16dp base unit in pixels. Doubled, it gives the 32dp section gaps used below.
        val offset = DensityUtils.dp2px(parent.context, 16F)
        outRect.left = offset
        outRect.right = offset
        when (itemViewType) {
            1 -> {
                // outRect.set replaces the 16dp side margins from above with 0.
                outRect.set(0, DensityUtils.dp2px(parent.context, 34F), 0, 0)
            }
            2 -> {
                outRect.bottom = DEFAULT_OFFSET
            }
            3 -> {
                // The bottom gap grows to 26dp while the adapter reports that the message pop is
                // shown.
                outRect.set(
                    offset,
                    DensityUtils.dp2px(parent.context, 10F),
                    offset,
                    if (adapter.shouldShowMsgPop()) DensityUtils.dp2px(parent.context, 26F) else DEFAULT_OFFSET
                )
            }
            4 -> {
                outRect.set(0, DensityUtils.dp2px(parent.context, 32F), 0, 0)
            }
            5 -> {
                outRect.top = offset * 2
            }
            6 -> {
                outRect.top = DensityUtils.dp2px(parent.context, 20F)
            }
            8 -> {
                // The top gap is added only when exam channel info exists. Without it, the row
                // gets no vertical gap at all.
                if (ExamChannelManager.getInstance().getExamChannelInfo() == null) {
                    outRect.top = 0
                    outRect.bottom = 0
                } else {
                    outRect.top = offset
                    outRect.bottom = 0
                }
            }
            9 -> {
                // No stored sale bean means no top gap. This is how a failed sale load removes the
                // spacing above that row.
                val bean = HomeDataStore.getInstance().renviNixData.value as? ISaleBean
                if (bean == null) {
                    outRect.top = 0
                } else {
                    outRect.top = offset
                }
            }
            10 -> {
                adapter.getPositionForSection(adapter.getSectionForPosition(position))
                // The first item of a section gets a 32dp top gap with no side margins. The others
                // get no gaps at all.
                if (adapter.isSectionFirst(position)) {
                    outRect.set(0, offset * 2, 0, 0)
                } else {
                    outRect.set(0, DEFAULT_OFFSET, 0, DEFAULT_OFFSET)
                }
            }
            11 -> {
                val liveSection = adapter.getSectionForPosition(position)
                val sectionFirstPosition = adapter.getPositionForSection(liveSection)
                val headerAndCount = adapter.getSectionItemCount(liveSection)
                // For example, a section that starts at 5 with a count of 4 ends at 8. Position 5
                // gets 32dp on top, 8 gets 16dp below, and 6 and 7 get no vertical gap.
                val sectionLastPosition = sectionFirstPosition + headerAndCount - 1
                if (sectionFirstPosition == position) {
                    outRect.top = offset * 2
                    outRect.bottom = 0
                } else if (position == sectionLastPosition) {
                    outRect.top = 0
                    outRect.bottom = offset
                } else {
                    outRect.top = DEFAULT_OFFSET
                    outRect.bottom = DEFAULT_OFFSET
                }
            }
            12 -> {
                outRect.set(DEFAULT_OFFSET, DEFAULT_OFFSET, DEFAULT_OFFSET, DEFAULT_OFFSET)
            }
            13 -> {
                outRect.top = DensityUtils.dp2px(parent.context, 29F)
            }
            else -> {
                outRect.top = offset
            }
        }
        // Applied after the switch, so it overrides any bottom gap chosen for the last item.
        if (position == parent.adapter!!.itemCount - 1) {
            outRect.bottom = offset
        }
    }

    companion object {
        /**
         * Zero pixels, used wherever a side should get no gap.
         */
        const val DEFAULT_OFFSET = 0
    }
}
