/*
 * Shows a schedule category's name: bound CharSequence data goes into categoryName, and data of
 * any other type leaves the view's earlier text unchanged.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder.app.goods

import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.zaltenex.newclass.mall.databinding.MallGoodsDetailItemScheduleCategoryBinding

/**
 * 商品详情-排课分类
 */
class ScheduleCategoryViewHolder(
    private val binding: MallGoodsDetailItemScheduleCategoryBinding
) : BaseViewHolder2(binding.root) {

    override fun bind(data: Any?) {
        super.bind(data)
        if (data is CharSequence) binding.categoryName.text = data
    }
}
