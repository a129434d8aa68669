/*
 * Renders the bound string as compact HTML in the text view; null or non-string data shows as
 * empty text instead of failing.
 */
package com.zaltenex.newclass.mall.goodsdetail.v2.viewholder

import androidx.core.text.HtmlCompat
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import databinding.ItemImageBinding

/** The goods group's introduction, given as HTML. */
class GoodsIntroduceViewHolder(private val binding: ItemImageBinding) : BaseViewHolder2(binding.root) {

    override fun bind(data: Any?) {
        binding.tvText.text = HtmlCompat.fromHtml(data as? String ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}
