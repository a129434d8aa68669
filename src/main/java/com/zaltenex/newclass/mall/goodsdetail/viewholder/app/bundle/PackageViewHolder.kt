/*
 * Shows one goods of a bundle by its name; tapping the row passes that goods' id to the optional
 * callback.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder.app.bundle

import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.velrono.data.server.entity.GoodsGroupDetailBean
import com.zaltenex.newclass.mall.databinding.GoodsPackageBinding
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailAdapterListener

/**
 * 商品详情-套餐内的商品
 */
class PackageViewHolder(
    private val binding: GoodsPackageBinding,
    private val callback: GoodsDetailAdapterListener.PackageCallback?
) : BaseViewHolder2(binding.root) {

    override fun bind(data: Any?) {
        super.bind(data)
        // Data of any other type returns early, before the name or the click listener is set.
        if (data !is GoodsGroupDetailBean.GoodsGroupContentBean) return
        binding.tvPackageName.text = data.name
        binding.root.setOnClickListener { callback?.onPackageClick(data.goodsId) }
    }
}
