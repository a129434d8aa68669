/*
 * Sectioned list adapter for the coupon detail page, whose mPairs holds pairs of a section type
 * and that section's items. onCreateViewHolder maps the three type constants to header, goods and
 * empty holders. Full binds hand the item to the holder. hasDiscountedLimit scans the goods
 * sections so the activity knows whether to run its one-second timer. The "time" payload bind only
 * updates the countdown on goods holders whose item is a limited-time discount or group buy,
 * leaving other rows untouched.
 */
package com.zaltenex.newclass.coupon.detail

import viewholder.CouponDetailEmptyViewHolder
import viewholder.CouponDetailGoodsViewHolder
import viewholder.CouponDetailHeaderViewHolder
import databinding.ItemCouponDetailEmptyBinding
import databinding.ItemCouponDetailGoodsBinding
import databinding.ItemCouponDetailHeaderBinding
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrono.data.server.entity.GoodsGroupListBean
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.platform.widgets.SectionedAdapter

/**
 * 优惠券商品列表适配器
 */
class CouponDetailAdapter : SectionedAdapter() {

    /**
     * 是否含有限时优惠或拼团商品，有则刷新商品倒计时，没有就不刷新
     */
    fun hasDiscountedLimit(): Boolean {
        // break only leaves the inner loop, so the remaining sections are still scanned, but the
        // result stays true once set.
        var hasDiscountedLimit = false
        val groupedItems = mPairs
        if (groupedItems != null && groupedItems.size != 0) {
            for (pair in groupedItems) {
                if (pair.first == TYPE_GOODS) {
                    // Goods sections are assumed to hold GoodsGroupListBean items, and the cast is
                    // unchecked.
                    val list = pair.second as MutableList<GoodsGroupListBean>
                    for (item in list) {
                        if (item.isDiscountedLimit || item.isGroupBuyActivity) {
                            hasDiscountedLimit = true
                            break
                        }
                    }
                }
            }
        }
        return hasDiscountedLimit
    }

    public override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        // A null item leaves the holder unbound.
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        }
    }

    /**
     * 刷新分发
     * @param holder ViewHolder
     * @param position 位置
     * @param payloads 局部刷新标记（"time"）
     */
    public override fun onBindViewHolder(holder: BaseViewHolder2, position: Int, payloads: List<Any>) {
        // Empty payloads mean a full rebind, such as one caused by notifyDataSetChanged.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Only the first payload is examined, and the activity's timer sends "time" as it.
            if (TextUtils.equals("time", payloads[0] as CharSequence?)) {
                if (holder is CouponDetailGoodsViewHolder) {
                    val item = getItem(position)
                    if (item is GoodsGroupListBean) {
                        // 若为限时优惠或拼团商品，才进行倒计时
                        if (item.isDiscountedLimit || item.isGroupBuyActivity) {
                            // Rows without a countdown are skipped, so the per-second tick does
                            // not redraw them.
                            holder.updateCountdown(item, payloads)
                        }
                    }
                }
            }
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val holder: BaseViewHolder2
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the three constants throws, so section types in mPairs must use
        // these values.
        when (viewType) {
            TYPE_COUPON -> {
                val headerBinding = ItemCouponDetailHeaderBinding.inflate(inflater, parent, false)
                holder = CouponDetailHeaderViewHolder(headerBinding)
            }
            TYPE_GOODS -> {
                val goodsBinding = ItemCouponDetailGoodsBinding.inflate(inflater, parent, false)
                holder = CouponDetailGoodsViewHolder(goodsBinding)
            }
            TYPE_EMPTY -> {
                val emptyBinding = ItemCouponDetailEmptyBinding.inflate(inflater, parent, false)
                holder = CouponDetailEmptyViewHolder(emptyBinding)
            }
            else -> throw IllegalArgumentException("error view type:$viewType")
        }
        return holder
    }

    companion object {

        /**
         * These values serve both as RecyclerView view types and as the first element of each
         * mPairs pair.
         */
        const val TYPE_COUPON: Int = 1
        const val TYPE_GOODS: Int = 2
        const val TYPE_EMPTY: Int = 3
    }
}
