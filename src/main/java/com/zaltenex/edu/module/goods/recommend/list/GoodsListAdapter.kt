/*
 * Adapts a sectioned goods list, kept in mPairs as (section type, item list) pairs, to recycler
 * rows that are all GoodsCardViewHolder, each sharing the adapter's Handler. A full bind works out
 * where the row sits in its section. A partial bind whose first payload is "time" only refreshes
 * the countdown text of discounted-limit or group-buy goods. Two queries scan mPairs: one for a
 * non-empty section of a given type, one for discounted-limit goods in the time section.
 */
package com.zaltenex.edu.module.goods.recommend.list

import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.LcGoodsItemGoodsBinding
import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupListBean
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.platform.widgets.SectionedAdapter

/**
 * 商品列表适配器
 *  Adapter for loading all goods groups
 */
class GoodsListAdapter(private val handler: Handler) : SectionedAdapter() {
    /**
     * True only when some pair has this type and a non-null, non-empty item list; a null type or
     * an empty list never counts.
     */
    fun hasItemsInSection(sectionType: Int): Boolean {
        for (i in mPairs.indices) {
            val pair = mPairs[i]
            if (pair.first != null && pair.first == sectionType
                && pair.second != null && pair.second!!.isNotEmpty()
            ) {
                return true
            }
        }
        return false
    }

    /**
     * 是否存在限时抢购商品
     *
     */
    fun hasDiscountedLimitItems(): Boolean {
        // Only sections of type timeSectionType (1) are scanned. The break leaves just the inner
        // loop, so later pairs are still visited, but the result stays true.
        var hasDiscounted = false
        for (i in mPairs.indices) {
            val pair = mPairs[i]
            if (pair.first != null) {
                if (pair.first == timeSectionType) {
                    if (pair.second != null && pair.second!!.isNotEmpty()) {
                        for (j in pair.second!!.indices) {
                            val o = pair.second!![j]
                            if (o is GoodsGroupListBean) {
                                val goodsItem = o
                                if (goodsItem.isDiscountedLimit) {
                                    hasDiscounted = true
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
        return hasDiscounted
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        // Taking getPositionForSection as a section's first row: with sections of 3 and 2 items,
        // position 4 gives sectionPos 1 and sectionStart 3. First is false, and last is 3 + 2 - 1
        // == 4, which is true. The in-section index is 1.
        val sectionPos = getSectionForPosition(position)
        val sectionStart = getPositionForSection(sectionPos)
        val sectionItemFirst = sectionStart == position
        // The section's item list must be non-null here.
        val sectionLength = mPairs[sectionPos].second!!.size
        val sectionItemLast = sectionStart + sectionLength - 1 == position
        holder.bindWithSection(
            getItem(position),
            position,
            position - sectionStart,
            sectionItemFirst,
            sectionItemLast,
            sectionLength
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Only the first payload is checked, and it must be a CharSequence. Other payload
            // values leave the card unchanged.
            if (TextUtils.equals(
                    "time",
                    payloads[0] as CharSequence
                ) && holder is GoodsCardViewHolder
            ) {
                val o = getItem(position)
                if (o is GoodsGroupListBean) {
                    val goodsItem = o
                    if (goodsItem.isDiscountedLimit || goodsItem.isGroupBuyActivity) {
                        holder.updateCountDown(goodsItem)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        // viewType is ignored: every row uses the goods card layout.
        val binding3 = LcGoodsItemGoodsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GoodsCardViewHolder(binding3, handler)
    }

    companion object {
        // 限时抢购&倒计时 Section类型
        private const val TIME_SECTION_TYPE = 1

        @JvmStatic
        val timeSectionType: Int
            get() = TIME_SECTION_TYPE
    }
}
