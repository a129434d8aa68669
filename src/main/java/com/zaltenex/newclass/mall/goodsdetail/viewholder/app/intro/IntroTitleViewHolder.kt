/*
 * Shows an intro heading: CharSequence data becomes tvIntroTitle's text, keeping any styling
 * spans; other data changes nothing.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder.app.intro

import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.zaltenex.newclass.mall.databinding.GoodsIntroTitleBinding

/**
 * 商品详情-介绍的标题
 */
class IntroTitleViewHolder(private val binding: GoodsIntroTitleBinding) : BaseViewHolder2(binding.root) {

    override fun bind(data: Any?) {
        super.bind(data)
        if (data is CharSequence) binding.tvIntroTitle.text = data
    }
}
