package com.lorlanex.android.tiku.ui.equitycard.viewholder

import android.content.Context
import com.lorlanex.android.platform.adapter.BaseViewHolder2
import com.lorlanex.android.platform.model.CouponModel
import com.lorlanex.android.tiku.ui.equitycard.adapter.EquityCardAdapter
import com.lorlanex.android.tiku.ui.equitycard.adapter.EquityCardIconGridViewAdapter
import databinding.BannerItemBinding
import model.EquityCardData

/**
 * The page's head: whether the user holds the card, its benefits as icons (a tap pages the
 * benefits row to that benefit) and the link to the card's rules.
 */
class BannerViewHolder(val binding: BannerItemBinding, val listener: EquityCardAdapter.EquityCardListener) :
    BaseViewHolder2<CouponModel>(binding.root) {

    override fun onBindViewHolder(context: Context?, t: CouponModel?) {
        val data = t as? EquityCardData ?: return
        binding.cardStateText.text = if (data.userEquityCard?.isOpenedEquityCard == true) "Plus特权卡已开通" else "未开通Plus特权卡"
        val benefits = data.plusBenefits ?: emptyList()
        val adapter = EquityCardIconGridViewAdapter(context)
        adapter.setData(benefits)
        binding.benefitGrid.adapter = adapter
        binding.benefitGrid.setOnItemClickListener { _, _, position, _ ->
            listener.onBenefitClick(benefits[position], position)
        }
        binding.ruleText.setOnClickListener { listener.onClose() }
    }
}
