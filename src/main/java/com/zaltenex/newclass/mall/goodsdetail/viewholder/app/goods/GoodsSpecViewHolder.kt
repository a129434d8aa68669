/*
 * Puts the selected-specification text into its view when the bound data is a CharSequence; other
 * data changes nothing.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder.app.goods

import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.zaltenex.newclass.mall.databinding.GoodsSpecBinding

/**
 * 商品详情-已选规格
 */
class GoodsSpecViewHolder(private val binding: GoodsSpecBinding) : BaseViewHolder2(binding.root) {

    override fun bind(data: Any?) {
        super.bind(data)
        if (data is CharSequence) binding.tvSpecSelected.text = data
    }
}
