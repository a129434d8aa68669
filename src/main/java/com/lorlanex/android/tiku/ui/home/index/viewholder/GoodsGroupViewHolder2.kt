/*
 * Shows one goods group card in the home list and opens that goods' detail page when the card is
 * clicked, using the list position stored on the card at bind time.
 */
package com.lorlanex.android.tiku.ui.home.index.viewholder

import databinding.ItemHomeGoodsGroupBinding

import android.view.View

import com.velrono.data.server.entity.GoodsGroupListBean
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.tiku.R

import navigator.LoginNavigator

class GoodsGroupViewHolder2(val binding: ItemHomeGoodsGroupBinding) :
    BaseViewHolder2(binding.root) {

    init {
        binding.goodsCardView.setOnGoodsCardViewListener { view, goods -> onGoodsClick(view, goods) }
    }

    private fun onGoodsClick(view: View, goods: GoodsGroupListBean) {
        // bind must have run first so that this tag holds an Int; listPosition 0 is reported as
        // "1", so the detail page receives a 1-based rank.
        val position = view.getTag(R.id.tag_common_position) as Int
        LoginNavigator.navigateToGoodsDetail(
            view.context,
            goods.id,
            "首页",
            "首页训练营",
            (position + 1).toString()
        )
    }

    override fun bind(data: Any?, position: Int, listPosition: Int, gap: Boolean, in_exp: Boolean) {
        if (data is GoodsGroupListBean) {
            binding.gapView.visibility = if (gap) View.VISIBLE else View.GONE
            binding.goodsCardView.setGoods(data)
            binding.goodsCardView.setTag(R.id.tag_common_position, listPosition)
        }
    }

    fun updatePayloads(item: GoodsGroupListBean?, payloads: List<Any>) {
        // Partial updates go straight to the card's delegate, leaving the gap and position tag
        // from the last full bind in place.
        binding.goodsCardView.delegate.applyPayloads(item, payloads)
    }
}
