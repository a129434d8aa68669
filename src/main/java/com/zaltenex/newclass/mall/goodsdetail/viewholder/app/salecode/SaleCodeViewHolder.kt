/*
 * Shows a sales contact's WeChat source name and reports taps on the add button, with the tapped
 * view and the bean, to the optional listener.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder.app.salecode

import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.velrono.data.server.renvinix.entity.ISaleBean
import com.zaltenex.newclass.mall.databinding.GoodsSaleCodeBinding
import salecode.SaleCodeClickListener

/**
 * 商品详情-老师微信：点击添加
 */
class SaleCodeViewHolder(
    private val binding: GoodsSaleCodeBinding,
    private val listener: SaleCodeClickListener?
) : BaseViewHolder2(binding.root) {

    override fun bind(data: Any?) {
        super.bind(data)
        if (data !is ISaleBean) return
        binding.tvSaleName.text = data.wechatFrom
        // Only the add button is clickable, not the whole row.
        binding.tvAddWechat.setOnClickListener { listener?.onWechatAddClick(it, data) }
    }
}
