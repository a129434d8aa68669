/*
 * Shows one banner picture, loaded by Glide from a String, and passes that same String to the
 * optional callback when the row is tapped.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder.app.banner

import com.bumptech.glide.Glide
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.zaltenex.newclass.mall.databinding.GoodsBannerBinding
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailAdapterListener

/**
 * 商品详情-横幅：其图片
 */
class BannerViewHolder(
    private val binding: GoodsBannerBinding,
    private val callback: GoodsDetailAdapterListener.BannerCallback?
) : BaseViewHolder2(binding.root) {

    override fun bind(data: Any?) {
        super.bind(data)
        // Data that is not a String returns before the picture or the click listener is touched.
        if (data !is String) return
        Glide.with(itemView).load(data).into(binding.ivBanner)
        binding.root.setOnClickListener { callback?.onBannerClick(data) }
    }
}
