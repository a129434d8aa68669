/*
 * Binds the row in one line of work: when the bound model is EquityCardData, the names of its
 * benefits fill a single text view. The listener is kept on the holder.
 */
package com.lorlanex.android.tiku.ui.equitycard.viewholder

import android.content.Context
import com.lorlanex.android.platform.adapter.BaseViewHolder2
import com.lorlanex.android.platform.model.CouponModel
import com.lorlanex.android.tiku.ui.equitycard.adapter.EquityCardAdapter
import databinding.BenefitItemBinding
import model.EquityCardData

/** The names of the card's benefits, one a line. */
class BenefitViewHolder(val binding: BenefitItemBinding, val listener: EquityCardAdapter.EquityCardListener) :
    BaseViewHolder2<CouponModel>(binding.root) {

    override fun onBindViewHolder(context: Context?, t: CouponModel?) {
        // Any other model, or no benefit list, leaves the text empty. A benefit with no name gives
        // an empty line, so names A, null and B show as "A\n\nB".
        binding.benefitText.text = (t as? EquityCardData)?.plusBenefits?.joinToString("\n") { it.name ?: "" } ?: ""
    }
}
