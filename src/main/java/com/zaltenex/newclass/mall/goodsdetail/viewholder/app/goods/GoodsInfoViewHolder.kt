/*
 * Fills the name, sale price, original price and buyer count from a GoodsGroupDetailBean; data of
 * any other type is ignored.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder.app.goods

import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.velrono.data.server.entity.GoodsGroupDetailBean
import com.zaltenex.newclass.mall.databinding.GoodsInfoBinding

/**
 * 商品详情-名称与价格
 */
class GoodsInfoViewHolder(private val binding: GoodsInfoBinding) : BaseViewHolder2(binding.root) {

    override fun bind(data: Any?) {
        super.bind(data)
        if (data !is GoodsGroupDetailBean) return
        binding.tvGoodsName.text = data.name
        binding.tvPrice.text = "¥${data.minSalePrice}"
        // The original price shows only when it is above the sale price: 199 against 99 shows
        // ¥199, while equal prices show nothing.
        binding.tvOriginalPrice.text = if (data.originPrice > data.minSalePrice) "¥${data.originPrice}" else ""
        binding.tvBuyerCount.text = "${data.buyerCount}人已购"
    }
}
