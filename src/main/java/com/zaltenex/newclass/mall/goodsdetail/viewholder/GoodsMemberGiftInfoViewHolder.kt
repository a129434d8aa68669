/*
 * Renders a package's gift list in goods details. Each bind clears the container and inflates one
 * gift row per entry, showing the name and a formatted price prefixed with ¥. The tip below the
 * rows is shown or hidden by asking the owning select adapter whether it holds package goods, so
 * it reflects that adapter's state at bind time.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.zaltenex.newclass.mall.goodsdetail.widget.GoodsSelectDialog
import com.lorlanex.android.base.module.utils.PriceFormatter
import com.lorlanex.android.platform.adapter.BaseViewHolder2
import com.lorlanex.android.platform.model.ButtonItem
import databinding.GoodsGiftItemBinding
import databinding.GoodsMemberGiftInfoBinding
import model.GiftListItem

/**
 * 商品详情-套餐礼品内容
 */
class GoodsMemberGiftInfoViewHolder(
    private val adapter: GoodsSelectDialog<out ButtonItem>.GoodsSelectAdapter,
    private val binding: GoodsMemberGiftInfoBinding
) : BaseViewHolder2<GiftListItem>(binding.root) {

    fun getAdapter(): GoodsSelectDialog<out ButtonItem>.GoodsSelectAdapter {
        return adapter
    }

    override fun onBindViewHolder(context: Context?, item: GiftListItem?) {
        super.onBindViewHolder(context, item, position)
        // Clearing first keeps rows from an earlier bind from piling up when this holder is
        // reused.
        binding.container.removeAllViews()
        item?.giftList?.let { list ->
            list.forEachIndexed { index, item ->
                val viewBinding = GoodsGiftItemBinding.inflate(
                    LayoutInflater.from(itemView.context),
                    binding.container,
                    true
                )
                viewBinding.price.text = "¥${PriceFormatter.format(item.price)}"
                viewBinding.name.text = item.name
                // Only the last row shows its divider. With three gifts, indexes 0 and 1 hide it
                // and index 2 shows it.
                if (index == list.size - 1) {
                    viewBinding.divider.visibility = View.VISIBLE
                } else {
                    viewBinding.divider.visibility = View.GONE
                }
            }
            if (adapter.hasPackageGoods()) {
                binding.tip.visibility = View.VISIBLE
            } else {
                binding.tip.visibility = View.GONE
            }
        }
    }
}
