/*
 * Binding builds one TextView page per benefit and hands the pages to the view pager. refresh()
 * then fills each page from the benefit at the same index, so it can run again once descriptions
 * arrive. refreshCurrentItem() turns the pager to a given page.
 */
package com.lorlanex.android.tiku.ui.equitycard.viewholder

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.TextView
import com.lorlanex.android.platform.adapter.BaseViewHolder2
import com.lorlanex.android.platform.model.CouponModel
import com.lorlanex.android.tiku.data.equitycard.PlusBenefits
import com.lorlanex.android.tiku.ui.equitycard.adapter.ViewListPagerAdapter
import databinding.DefaultItemBinding
import model.PlusCouponModel

/**
 * Pages through the card's benefits, one page each with its name and description (shown once
 * the description is fetched). Any other row (the empty one) shows nothing.
 */
class DefaultViewHolder(val binding: DefaultItemBinding) : BaseViewHolder2<CouponModel>(binding.root) {

    /**
     * Kept so refresh() can redraw without a new bind. After a bind it has as many entries as
     * pages.
     */
    private var benefits: List<PlusBenefits> = emptyList()
    private val pages = ArrayList<TextView>()

    override fun onBindViewHolder(context: Context?, t: CouponModel?) {
        benefits = (t as? PlusCouponModel)?.benefitList ?: emptyList()
        // Cleared before refilling, since refresh() reads pages by benefit index and old views
        // would shift them.
        pages.clear()
        benefits.forEach { _ -> pages.add(TextView(binding.root.context)) }
        binding.viewPager.adapter = ViewListPagerAdapter(pages.map { it as View })
        refresh()
    }

    fun refreshCurrentItem(index: Int) {
        // An index outside the pages, such as -1 or one past the last, leaves the pager where it
        // is.
        if (index in pages.indices) {
            binding.viewPager.currentItem = index
        }
    }

    fun refresh() {
        benefits.forEachIndexed { i, benefit ->
            val html = benefit.detailHtml
            // A null or blank description falls back to the name. Any other description is parsed
            // as HTML.
            pages[i].text = if (html.isNullOrBlank()) benefit.name else Html.fromHtml(html)
        }
    }
}
