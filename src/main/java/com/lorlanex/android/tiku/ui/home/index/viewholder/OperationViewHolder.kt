package com.lorlanex.android.tiku.ui.home.index.viewholder

import android.os.Handler
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.velrono.data.server.entity.GoodsGroupListBean
import databinding.ItemHomeOperationBinding

/** A goods group of the practice home's operation rows (spanCount to a row): its name. */
class OperationViewHolder(
    private val binding: ItemHomeOperationBinding,
    gridSpan: Int,
    spanCount: Int,
    handler: Handler
) : BaseViewHolder2(binding.root) {

    override fun bind(data: Any?) {
        val goods = data as? GoodsGroupListBean ?: return
        binding.tvName.text = goods.name
    }
}
