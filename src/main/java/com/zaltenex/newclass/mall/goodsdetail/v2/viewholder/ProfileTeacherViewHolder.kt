package com.zaltenex.newclass.mall.goodsdetail.v2.viewholder

import com.velrono.data.server.entity.GoodsGroupListBean
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailAdapterListener
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import databinding.ItemActionBinding

/** A teacher of the goods group; a tap hands the teacher's name and id to the listener. */
class ProfileTeacherViewHolder(
    private val binding: ItemActionBinding,
    private val listener: GoodsDetailAdapterListener.OnItemActionListener?
) : BaseViewHolder2(binding.root) {

    override fun bind(data: Any?) {
        val teacher = data as GoodsGroupListBean.TeachersBean
        binding.tvName.text = teacher.name
        binding.root.setOnClickListener { listener?.onItemAction(teacher.name, teacher.id) }
    }
}
