/*
 * Shows or hides a sale panel row depending on whether HomeDataStore currently holds sale data;
 * the argument passed to bind is not used. When hidden, the row collapses to zero size so it
 * leaves no gap in the list.
 */
package com.lorlanex.android.tiku.ui.home.index.viewholder

import databinding.ItemWechatSaleBinding
import android.view.View
import android.view.ViewGroup
import com.velrono.data.server.renvinix.entity.ISaleBean
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.tiku.ui.home.index.model.HomeDataStore
import salecode.SaleCodeClickListener

class RenviNixViewHolder(
    val binding: ItemWechatSaleBinding,
    clickListener: SaleCodeClickListener?,
    private val belongPage: String
) : BaseViewHolder2(binding.root) {

    init {
        binding.saleView.setWechatAddClickListener(clickListener)
    }

    private fun hideView() {
        with(itemView) {
            // Width and height are set to 0 as well as GONE so the row takes no space. Reassigning
            // layoutParams makes the view lay out again.
            val params = layoutParams
            params.height = 0
            params.width = 0
            visibility = View.GONE
            layoutParams = params
        }
    }

    /**
     * Restores size and visibility, because a reused holder may have been hidden by an earlier
     * bind.
     */
    private fun showView() {
        with(itemView) {
            val params = layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            visibility = View.VISIBLE
            layoutParams = params
        }
    }

    override fun bind(o: Any?) {
        // The value is read once at bind time, not observed. A non-null value that is not an
        // ISaleBean makes this cast throw.
        val saleBean = HomeDataStore.getInstance().renviNixData.value as ISaleBean?
        if (saleBean == null) {
            hideView()
        } else {
            showView()
            binding.saleView.bindSaleBean(saleBean, belongPage)
        }
    }
}
