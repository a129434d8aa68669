/*
 * Loads a tag picture into the intro layout's ivIntro with Glide when bound to a String; other
 * data leaves the image unchanged.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder.app.tag

import com.bumptech.glide.Glide
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.zaltenex.newclass.mall.databinding.GoodsIntroBinding

/**
 * 商品详情-标签图片
 */
class GoodsTagViewHolder(private val binding: GoodsIntroBinding) : BaseViewHolder2(binding.root) {

    override fun bind(data: Any?) {
        super.bind(data)
        if (data is String) Glide.with(itemView).load(data).into(binding.ivIntro)
    }
}
