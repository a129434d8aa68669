package com.lorlanex.android.tiku.ui.home.course.viewholder

import android.view.View
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.velrono.data.server.renvinix.entity.EmptySaleBean
import com.velrono.data.server.renvinix.entity.ISaleBean
import databinding.ItemWechatSaleBinding
import salecode.SaleCodeClickListener

/**
 * The course tab's sale entrance: shows the section's sale entry, the row stays hidden while the
 * entry is an EmptySaleBean.
 */
class SaleCourseViewHolder(
    val binding: ItemWechatSaleBinding,
    clickListener: SaleCodeClickListener?,
    private val belongPage: String,
) : BaseViewHolder2(binding.root) {

    init {
        binding.saleView.setWechatAddClickListener(clickListener)
    }

    override fun bind(data: Any?) {
        val saleBean = data as ISaleBean?
        if (saleBean == null || saleBean is EmptySaleBean) {
            itemView.visibility = View.GONE
        } else {
            itemView.visibility = View.VISIBLE
            binding.saleView.bindSaleBean(saleBean, belongPage)
        }
    }
}
