// Stand-in for BRV's DefaultDecoration (com.drake.brv, not served here): the divider a list's
// divider { } block sets up, as space between the rows or grid cells.
package com.drake.brv

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    var orientation = DividerOrientation.HORIZONTAL
    private var size = 1

    /** The divider's width, in pixels or, with [dp], in dp. */
    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) Math.round(width * context.resources.displayMetrics.density) else width
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (orientation == DividerOrientation.GRID) {
            val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
            if (position % spanCount > 0) outRect.left = size
            if (position >= spanCount) outRect.top = size
        } else if (position > 0) {
            outRect.top = size
        }
    }
}
