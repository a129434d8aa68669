package com.zaltenex.newclass.mall.goodsdetail.v2.viewholder

import com.lorlanex.android.platform.widgets.BaseViewHolder2
import databinding.ItemTextBinding

/** A paragraph of the introduction: what one gets, or who the goods are for. */
class ProfileCanObtainViewHolder(private val binding: ItemTextBinding) : BaseViewHolder2(binding.root) {

    override fun bind(data: Any?) {
        binding.tvText.text = data as? String
    }
}
