/*
 * Puts the bound string into the text view; null or a non-string clears the text.
 */
package com.zaltenex.newclass.mall.goodsdetail.v2.viewholder

import com.lorlanex.android.platform.widgets.BaseViewHolder2
import databinding.ItemServiceBinding

/** The words after the introduction. */
class ProfileTextViewHolder(private val binding: ItemServiceBinding) : BaseViewHolder2(binding.root) {

    override fun bind(data: Any?) {
        binding.tvText.text = data as? String
    }
}
