/*
 * Hosts the teacher list inside a goods detail row as a horizontal list with spacing decoration.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder.teacher

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import databinding.GoodsTeacherGroupBinding
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailAdapterListener

/**
 * 商品详情-老师列表
 */
class TeacherGroupViewHolder(
    private val binding: GoodsTeacherGroupBinding,
    private var itemClickListener: GoodsDetailAdapterListener.OnItemActionListener? = null
) : BaseViewHolder2(binding.root
) {

    init {
        binding.recyclerView.addItemDecoration(TeacherItemDecoration())
        binding.recyclerView.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
    }

    override fun bind(o: Any?) {
        super.bind(o)
        if (o is TeacherGroupModel) {
            // Unlike the recommendation group, this creates a new adapter on every bind of a
            // TeacherGroupModel and passes the action listener through. Any other bound object
            // leaves the current adapter in place.
            binding.recyclerView.adapter = TeacherAdapter(o.items, itemClickListener)
        }
    }

}
