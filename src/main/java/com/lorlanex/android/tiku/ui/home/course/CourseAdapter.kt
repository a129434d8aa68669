/*
 * Section adapter for the course page that creates view holders for icon lists, course items and
 * the sale entrance, and leaves other view types to the base adapter. updateSaleBean replaces the
 * sale section's data in place and then redraws only that section's row.
 */
package com.lorlanex.android.tiku.ui.home.course

import databinding.CourseItemBinding
import databinding.ItemWechatSaleBinding
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrono.data.server.renvinix.entity.EmptySaleBean
import com.velrono.data.server.renvinix.entity.ISaleBean
import com.lorlanex.android.examchannel.BaseSectionAdapter
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.tiku.ui.home.course.viewholder.CourseItemViewHolder
import com.lorlanex.android.tiku.ui.home.course.viewholder.SaleCourseViewHolder
import com.lorlanex.android.tiku.ui.home.index.viewholder.RenviNixViewHolder
import channelbinding.IconListBinding
import salecode.SaleCodeClickListener

class CourseAdapter(
    private val channelId: Int,
    private val refreshHandler: Handler,
    private val callback: SaleCodeClickListener?) : BaseSectionAdapter(channelId, refreshHandler) {

    /**
     * View types 3, 6 and 5 map to icon list, course item and sale entrance. Any other type must
     * get a holder from the base class, or the !! throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return when (viewType) {
            3 -> {
                val inflate = IconListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ChannelIconViewHolder(inflate, channelId)
            }

            6 -> {
                val binding = CourseItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // Each course item holder gets its own Handler on the main looper.
                val handler = Handler(Looper.getMainLooper())
                CourseItemViewHolder(binding, handler)
            }

            5 -> {
                val binding = ItemWechatSaleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                RenviNixViewHolder(binding, callback, "选课页")
                val saleBinding = ItemWechatSaleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SaleCourseViewHolder(saleBinding, callback, "选课页")
            }
            else -> super.onCreateViewHolder(parent, viewType)!!
        }
    }

    /**
     * Finds the first section whose key is 5, replaces its items with the given bean and refreshes
     * that section's row. If no such section exists, nothing is notified.
     */
    fun updateSaleBean(bean: ISaleBean?) {
        var index = -1
        for (i in 0 until mPairs.size) {
            // section type 5 holds the sale entrance
            if (mPairs[i].first != null && (mPairs[i].first as Int?) == 5) {
                index = i
                // If the section's items are not a MutableList, the cast yields null and nothing
                // is replaced, but the row is still refreshed.
                var data = mPairs[index].second as? MutableList<Any>
                data?.clear()
                // A null bean becomes an EmptySaleBean, so the list holds one non-null item.
                data?.add(bean ?: EmptySaleBean())
                break
            }
        }
        if (index > -1) {
            notifyItemChanged(getPositionForSection(index))
        }
    }
}
