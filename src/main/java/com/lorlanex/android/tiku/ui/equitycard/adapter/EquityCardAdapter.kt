/*
 * Feeds a RecyclerView of coupon models through the base typed adapter, choosing a holder by view
 * type and handing the EquityCardListener to the goods, benefit and banner holders. Full binds go
 * to the base adapter. Partial updates travel as payloads, which refreshCurrentItem and
 * updateBenefitDetails send to position 2 and which only a DefaultViewHolder acts on.
 * updateBenefitDetails first writes HTML into the benefit list of the matching PlusCouponModel, so
 * the holder's refresh finds the new detail text.
 */
package com.lorlanex.android.tiku.ui.equitycard.adapter

import databinding.BannerItemBinding
import databinding.BenefitItemBinding
import databinding.DefaultItemBinding
import databinding.GoodsItemBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.model.CouponModel
import com.lorlanex.android.platform.widgets.TypedRecycleViewAdapter
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.data.equitycard.EquityCardGoodsDetailModel
import com.lorlanex.android.tiku.data.equitycard.PlusBenefits
import com.lorlanex.android.tiku.ui.equitycard.viewholder.BannerViewHolder
import com.lorlanex.android.tiku.ui.equitycard.viewholder.BenefitViewHolder
import com.lorlanex.android.tiku.ui.equitycard.viewholder.DefaultViewHolder
import com.lorlanex.android.tiku.ui.equitycard.viewholder.OpenEquityCardViewHolder
import model.PlusCouponModel
import java.util.HashMap

class EquityCardAdapter(val mContext: Context, val listener: EquityCardListener)
    : TypedRecycleViewAdapter<CouponModel>(mContext) {

    companion object {
        const val VIEW_TYPE_ONE = R.layout.banner_item
        const val VIEW_TYPE_TWO = R.layout.goods_item
        const val VIEW_TYPE_THREE = R.layout.benefit_item
        const val VIEW_TYPE_FOUR = R.layout.default_item
    }

    /**
     * Callbacks for the holders; the adapter only passes the listener on and never calls it
     * itself.
     */
    interface EquityCardListener {
        fun onClose()
        fun onBenefitClick(benefits: PlusBenefits, position: Int)
        fun onGoodsDetailClick(goodsDetail: EquityCardGoodsDetailModel?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Layout ids serve as view types. VIEW_TYPE_FOUR and any unknown type fall to the else
        // branch and get a DefaultViewHolder, which is given no listener.
        return when(viewType) {
             VIEW_TYPE_TWO -> {
                 OpenEquityCardViewHolder(GoodsItemBinding.inflate(LayoutInflater.from(parent.context),
                    parent, false), listener)
            }
             VIEW_TYPE_THREE -> {
                 BenefitViewHolder(BenefitItemBinding.inflate(LayoutInflater.from(parent.context),
                    parent, false), listener)
             }
             VIEW_TYPE_ONE -> {
                 BannerViewHolder(BannerItemBinding.inflate(LayoutInflater.from(parent.context),
                    parent, false), listener)
             }
            else -> {
                DefaultViewHolder(DefaultItemBinding.inflate(LayoutInflater.from(parent.context),
                    parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind, routed to the two-argument overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Only the first payload is read. A Pair tagged refresh_current_item carries an Int
            // index, so Pair("refresh_current_item", 3) ends in refreshCurrentItem(3) on the
            // holder.
            if (payloads[0] is Pair<*,*> && holder is DefaultViewHolder) {
                val pair = payloads[0] as Pair<*, *>
                if ("refresh_current_item" == pair.first) {
                    val index = pair.second as Int
                    holder.refreshCurrentItem(index)
                }
            } else if (payloads[0] is String && holder is DefaultViewHolder) {
                // The plain string refresh asks the holder to redraw itself instead of going
                // through a full bind.
                if ("refresh" == payloads[0]) {
                    holder.refresh()
                }
            }
        }
    }

    fun refreshCurrentItem(index: Int) {
        val payload = Pair("refresh_current_item", index)
        // The position is fixed at 2. Passing a payload makes onBindViewHolder take the partial
        // path for that item.
        notifyItemChanged(2, payload)
    }

    fun updateBenefitDetails(htmlMap: HashMap<String, String>) {
        // Picks the first model whose type() is VIEW_TYPE_FOUR. If the data list is null, or
        // nothing matches, couponModel is null and nothing is updated or notified.
        val couponModel = datas?.find { model ->
            model.type() == VIEW_TYPE_FOUR
        }
        if (couponModel is PlusCouponModel) {
            couponModel.benefitList?.forEach { benefit ->
                if (!benefit.detail.isNullOrBlank()) {
                    // Each benefit's detail string is the map key, and blank details are skipped.
                    // A key missing from htmlMap passes null to setDetailHtml.
                    benefit.setDetailHtml(htmlMap[benefit.detail])
                }
            }
            // Uses the same fixed position as refreshCurrentItem, with the refresh payload, so the
            // holder redraws the updated benefits.
            notifyItemChanged(2, "refresh")
        }
    }
}
