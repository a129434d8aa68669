/*
 * Shows an intro paragraph: CharSequence data becomes tvIntroText's text, keeping any spans, and
 * other data changes nothing.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder.app.intro

import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.zaltenex.newclass.mall.databinding.GoodsIntroTextBinding

/**
 * 商品详情-介绍的文字
 */
class IntroTextViewHolder(private val binding: GoodsIntroTextBinding) : BaseViewHolder2(binding.root) {

    override fun bind(data: Any?) {
        super.bind(data)
        if (data is CharSequence) binding.tvIntroText.text = data
    }
}
