/*
 * Sets the notice text view when the bound data is a CharSequence; any other data leaves the
 * previous text shown.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder.app.goods

import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.zaltenex.newclass.mall.databinding.GoodsNoticeBinding

/**
 * 商品详情-购买须知
 */
class GoodsNoticeViewHolder(private val binding: GoodsNoticeBinding) : BaseViewHolder2(binding.root) {

    override fun bind(data: Any?) {
        super.bind(data)
        if (data is CharSequence) binding.tvNotice.text = data
    }
}
