/*
 * Watches the pager's RecyclerView for the child at adapter position 0, where setupDatas puts the
 * video item. When that child holds a GoodsDetailVideoViewHolder, it calls pause on attach and
 * onDetached on detach.
 */
package com.zaltenex.newclass.mall.goodsdetail.header

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.newclass.mall.goodsdetail.header.viewholder.GoodsDetailVideoViewHolder

class ChildAttachStateListener(private val recyclerView: RecyclerView) :
    RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
        // getChildAdapterPosition returns NO_POSITION (-1) for a view with no adapter position, so
        // such views fail the check below.
        val adapterPosition = recyclerView.getChildAdapterPosition(view)
        if (adapterPosition == 0) {
            val vh = recyclerView.findViewHolderForAdapterPosition(adapterPosition)
            if (vh is GoodsDetailVideoViewHolder) {
                vh.pause()
            }
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        val adapterPosition = recyclerView.getChildAdapterPosition(view)
        if (adapterPosition == 0) {
            val vh = recyclerView.findViewHolderForAdapterPosition(adapterPosition)
            if (vh is GoodsDetailVideoViewHolder) {
                vh.onDetached()
            }
        }
    }
}
