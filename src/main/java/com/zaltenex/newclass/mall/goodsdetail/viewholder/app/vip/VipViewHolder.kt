/*
 * Shows the member price of a GoodsGroupDetailBean, so that a minUserMemberPrice of 89 reads 会员价
 * ¥89; data of any other type leaves the text unchanged.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder.app.vip

import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.velrono.data.server.entity.GoodsGroupDetailBean
import com.zaltenex.newclass.mall.databinding.GoodsVipBinding

/**
 * 商品详情-会员价
 */
class VipViewHolder(private val binding: GoodsVipBinding) : BaseViewHolder2(binding.root) {

    override fun bind(data: Any?) {
        super.bind(data)
        if (data !is GoodsGroupDetailBean) return
        binding.tvVipPrice.text = "会员价 ¥${data.minUserMemberPrice}"
    }
}
