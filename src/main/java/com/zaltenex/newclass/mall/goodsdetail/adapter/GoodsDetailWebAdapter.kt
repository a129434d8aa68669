/*
 * A sectioned adapter for web content rows. View type 9 becomes a WebViewHolder over an inflated
 * GoodsWebBinding, and any other type is handed to the superclass's createViewHolder. Binding
 * passes the item at the position to the holder.
 */
package com.zaltenex.newclass.mall.goodsdetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zaltenex.newclass.mall.databinding.GoodsWebBinding
import com.zaltenex.newclass.mall.goodsdetail.viewholder.web.WebViewHolder
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.platform.widgets.SectionedAdapter

class GoodsDetailWebAdapter : SectionedAdapter() {

    /**
     * Same lookup as in GoodsDetailAdapterV2: it sums section sizes, counting a null list as zero,
     * until the position falls inside one, and returns 0 when none does.
     */
    override fun getSectionForPosition(position: Int): Int {
        var totalCount = 0
        for (index in mPairs.indices) {
            // 在范围内
            if (position >= totalCount && position < totalCount + (getMPairs()[index].second?.size
                    ?: 0)
            ) {
                return index
            }
            // 如果该项没在范围内，就加上该项的数目
            totalCount += getMPairs()[index].second?.size ?: 0
        }
        return 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder2 {
        val inflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            9 -> {
                val binding =
                    GoodsWebBinding.inflate(inflater, viewGroup, false)
                WebViewHolder(binding)
            }
            else ->
                return super.createViewHolder(viewGroup, viewType) as BaseViewHolder2
        }
    }
}
