/*
 * Holds a teacher card binding; bind only calls the base class and sets no views from the bound
 * object.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder.teacher

import com.lorlanex.android.platform.widgets.BaseViewHolder2
import databinding.GoodsTeacherCardBinding

/**
 * 商品详情-老师
 */
class TeacherViewHolder(
    private val binding: GoodsTeacherCardBinding
) : BaseViewHolder2(binding.root
) {

    override fun bind(o: Any?) {
        super.bind(o)

    }
}
