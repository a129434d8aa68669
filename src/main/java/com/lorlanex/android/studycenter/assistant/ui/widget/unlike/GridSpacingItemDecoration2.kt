/*
 * Adds gaps between grid cells: a right gap after every cell except the last column, and a top gap
 * above every row except the first.
 */
package com.lorlanex.android.studycenter.assistant.ui.widget.unlike

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 网格布局间距
 */
class GridSpacingItemDecoration2(
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int = horizontalSpacing
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = parent.adapter?.getItemCount() ?: 0
        // With a single item, no gaps are added.
        if(itemCount == 1){
            return
        }
        val position = parent.getChildAdapterPosition(view) // item position

        //判断如果是每列最右边的item，就不用设置右间距了
        if ((position + 1) % spanCount != 0) {
            outRect.right = horizontalSpacing
        }

        //判断如果是首行，就不需要设置上间距
        if (position >= spanCount) {
            outRect.top = verticalSpacing
        }
    }
}
