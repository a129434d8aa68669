package com.zaltenex.newclass.coupon.detail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the coupon detail's rows: a gap below each, none below the last. */
class CouponDetailItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.bottom = if (position < count - 1) (view.resources.displayMetrics.density * 8).toInt() else 0
    }
}
