/*
 * Shows a recommended goods group's name and its minimum price, formatted by PriceFormatter after
 * a currency sign. bind casts unchecked, so the data must be a GoodsGroupDetailBean.
 */
package com.zaltenex.newclass.mall.goodsdetail.v2.viewholder

import com.velrono.data.server.entity.GoodsGroupDetailBean
import com.lorlanex.android.base.module.utils.PriceFormatter
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import databinding.ItemCouponBinding

/** A recommended goods group with its lowest price. */
class ProfileComposeViewHolder(private val binding: ItemCouponBinding) : BaseViewHolder2(binding.root) {

    override fun bind(data: Any?) {
        val goods = data as GoodsGroupDetailBean
        binding.tvName.text = goods.name
        binding.tvPrice.text = "¥" + PriceFormatter.format(goods.minPrice)
    }
}
