/*
 * Supplies one row kind for a multi-type list. j gives its item type, 1, and k gives the schedule
 * category layout. c writes the category name of a ScheduleCategoryItem into the binding stored as
 * the row view's tag.
 */
package com.zaltenex.newclass.mall.goodsdetail.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltenex.newclass.mall.R
import com.zaltenex.newclass.mall.databinding.MallGoodsDetailItemScheduleCategoryBinding
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.adapter.ScheduleCategoryItem

/**
 * 排课分类
 */
class ScheduleCategoryProvider : com.chad.library.adapter.base.provider.b_2() {
    override fun j(): Int {
        return ITEM_TYPE
    }

    override fun k(): Int {
        return R.layout.mall_goods_detail_item_schedule_category
    }

    /**
     * Both casts throw if the data is not a ScheduleCategoryItem or the binding was not stored
     * under R.id.tag_view_binding before this runs.
     */
    override fun c(helper: BaseViewHolder, data: d4.b_2) {
        val item = data as ScheduleCategoryItem
        val binding =
            helper.itemView.getTag(R.id.tag_view_binding) as MallGoodsDetailItemScheduleCategoryBinding
        binding.categoryName.text = item.category.name
    }

    companion object {
        const val ITEM_TYPE = 1
    }
}
