/*
 * Puts an 8 dp gap to the left of each teacher item after the first.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder.teacher

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.utils.DensityUtils

/** Spaces the teachers of the horizontal list apart. */
class TeacherItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 keeps no offset, and neither does NO_POSITION (-1) for a detached view.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = DensityUtils.dp2px(view.context, 8f)
        }
    }
}
