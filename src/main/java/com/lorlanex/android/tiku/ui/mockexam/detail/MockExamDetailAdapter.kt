/*
 * Drives the sectioned list of the mock-exam detail screen: each entry of mPairs pairs a view-type
 * constant with that section's items. onCreateViewHolder turns the type into a holder wired to the
 * constructor callbacks, and onBindViewHolder casts the item at a position to the class that
 * holder expects. The has* methods scan all sections of one type so a caller can decide whether
 * countdowns still need refreshing. The notify* methods post a string payload for one section and
 * record the same string in pendingPayloadTypes. The payload overload of onBindViewHolder rebinds
 * only while that string is pending and drops it once the section's last row, or a header row, is
 * handled.
 */
package com.lorlanex.android.tiku.ui.mockexam.detail

import viewholder.AreaViewHolder
import viewholder.BookViewHolder
import viewholder.CrmSaleViewHolder
import viewholder.FooterViewHolder
import viewholder.GoodsGroupViewHolder
import viewholder.MockExamNavigator
import viewholder.MockHeaderViewHolder
import viewholder.MockRankViewHolder
import viewholder.TitleViewHolder
import databinding.ItemAreaBinding
import databinding.ItemBookBinding
import databinding.ItemCrmSaleBinding
import databinding.ItemFooterBinding
import databinding.ItemGoodsGroupBinding
import databinding.ItemMockHeaderBinding
import databinding.ItemMockRankBinding
import databinding.ItemSubjectBinding
import databinding.ItemTitleBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.entity.GoodsGroupListBean
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.velrono.data.server.renvinix.entity.CrmSaleCodeBean
import com.lorlanex.android.tiku.data.mockexam.bean.MockSubjectListDataBean
import com.lorlanex.android.tiku.data.mockexam.response.MockSysAreaRes
import com.lorlanex.android.tiku.ui.mockexam.detail.model.MockHeaderModel
import com.lorlanex.android.tiku.ui.mockexam.detail.model.MockRankModel
import com.lorlanex.android.tiku.widgets.SectionAdapter
import salecode.SaleCodeClickListener

/**
 * examId is used only by BookViewHolder, and applyCallback goes to both subject rows and the
 * header row. The two nullable listeners default to null and are passed to their holders as given.
 */
class MockExamDetailAdapter(
    private val examId: Int,
    private val applyCallback: ((MockSubjectListDataBean.MockSubjectListBean) -> Unit),
    private val areaClickCallback: ((Int) -> Unit),
    private val bookClickCallback: ((GoodsLiveDetailBean) -> Unit),
    private val headerListener: MockHeaderViewHolder.MockHeaderListener? = null,
    private val saleCodeListener: SaleCodeClickListener? = null,
) : SectionAdapter() {
    /**
     * Item count of one section, or 0 when its list is null; section must be a valid index into
     * mPairs. Together with getPositionForSection it gives a section's last adapter position.
     */
    fun getSectionItemCount(section: Int): Int {
        return mPairs[section].second?.size ?: 0
    }

    // 存储待更新的payload类型
    private val pendingPayloadTypes = mutableSetOf<String>()

    /**
     * Full bind, chosen by holder class. Each cast assumes the item at this position is the class
     * paired with that holder's view type in onCreateViewHolder; any other item throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AreaViewHolder) {
            holder.bind(getItem(position) as MockSysAreaRes.DataBean)
        } else if (holder is MockExamNavigator) {
            val section = getSectionForPosition(position)
            val firstPos = getPositionForSection(section)
            // Example: a subject section starting at position 4 with 3 items gives lastPos 6, so
            // row 4 is bound as first, row 6 as last and row 5 as neither.
            val lastPos = firstPos + getSectionItemCount(section) - 1
            holder.bind(getItem(position) as MockSubjectListDataBean.MockSubjectListBean, position == firstPos, lastPos == position)
        } else if (holder is TitleViewHolder) {
            holder.bind(getItem(position) as CharSequence)
        } else if (holder is FooterViewHolder) {
            // Footer text is cast as nullable, so a null item is passed to the holder unchanged.
            holder.bind(getItem(position) as CharSequence?)
        } else if (holder is GoodsGroupViewHolder) {
            holder.bind(getItem(position) as GoodsGroupListBean)
        } else if (holder is MockRankViewHolder) {
            holder.bind(getItem(position) as MockRankModel)
        } else if (holder is BookViewHolder) {
            holder.bind(getItem(position) as GoodsLiveDetailBean)
        } else if (holder is MockHeaderViewHolder) {
            holder.bind(getItem(position) as MockHeaderModel)
        } else if (holder is CrmSaleViewHolder) {
            holder.bind(getItem(position) as CrmSaleCodeBean)
        }
    }

    /**
     * Maps each view-type constant to its binding and holder, handing the constructor callbacks
     * only to the rows that use them; any other view type is left to SectionAdapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_AREA -> AreaViewHolder(ItemAreaBinding.inflate(inflater, parent, false), areaClickCallback)
            VIEW_TYPE_SUBJECT -> MockExamNavigator(ItemSubjectBinding.inflate(inflater, parent, false), applyCallback)
            VIEW_TYPE_GOODS_GROUP -> GoodsGroupViewHolder(ItemGoodsGroupBinding.inflate(inflater, parent, false))
            VIEW_TYPE_MOCK_RANK -> MockRankViewHolder(ItemMockRankBinding.inflate(inflater, parent, false))
            VIEW_TYPE_TITLE -> TitleViewHolder(ItemTitleBinding.inflate(inflater, parent, false))
            VIEW_TYPE_FOOTER -> FooterViewHolder(ItemFooterBinding.inflate(inflater, parent, false))
            VIEW_TYPE_BOOK -> BookViewHolder(ItemBookBinding.inflate(inflater, parent, false), examId, bookClickCallback)
            VIEW_TYPE_MOCK_HEADER -> MockHeaderViewHolder(ItemMockHeaderBinding.inflate(inflater, parent, false), applyCallback, headerListener)
            VIEW_TYPE_CRM_SALE_CODE -> CrmSaleViewHolder(ItemCrmSaleBinding.inflate(inflater, parent, false), saleCodeListener)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * 判断科目列表是否需要刷新
     */
    fun hasSubjectNeedRefreshTime(): Boolean {
        // Looks through every subject section and reports whether any MockSubjectListBean has
        // isNeedRefreshTime set. Items of other classes are skipped, and the break only ends the
        // current section's loop, which does not change the result.
        var needRefresh = false
        for (i in mPairs.indices) {
            val type = mPairs[i].first
            if (type == null || type != VIEW_TYPE_SUBJECT || mPairs[i].second == null) {
                continue
            }
            // The list is cast only so it can be iterated; each item is type-checked on its own.
            val list = mPairs[i].second as MutableList<*>
            for (item in list) {
                if (item is MockSubjectListDataBean.MockSubjectListBean && item.isNeedRefreshTime) {
                    needRefresh = true
                    break
                }
            }
        }
        return needRefresh
    }

    /**
     * 判断是否有限时活动
     */
    fun hasTimeLimitActivity2(): Boolean {
        // With no sections the answer is false at once; otherwise goods-group sections are scanned
        // for any item whose hasTimeLimitActivity() returns true.
        if (mPairs.size == 0) return false
        var hasTimeLimit = false
        for (pair in mPairs) {
            val type = pair.first
            if (type == null || type != VIEW_TYPE_GOODS_GROUP || pair.second == null) {
                continue
            }
            for (item in pair.second as MutableList<*>) {
                if (item is GoodsGroupListBean && item.hasTimeLimitActivity()) {
                    hasTimeLimit = true
                    break
                }
            }
        }
        return hasTimeLimit
    }

    /**
     * Same scan over mock-header sections; a MockHeaderModel whose data is null counts as not
     * needing a refresh.
     */
    fun hasMockHeaderNeedRefreshTime(): Boolean {
        var needRefresh = false
        for (i in mPairs.indices) {
            val type = mPairs[i].first
            if (type == null || type != VIEW_TYPE_MOCK_HEADER || mPairs[i].second == null) {
                continue
            }
            val list = mPairs[i].second as MutableList<*>
            for (item in list) {
                if (item is MockHeaderModel && item.data != null && item.data.isNeedRefreshTime) {
                    needRefresh = true
                    break
                }
            }
        }
        return needRefresh
    }

    /**
     * 科目列表分类更新
     */
    fun notifyCategoryChanged() {
        // Only the first subject section is notified, because of the break. Its 'mock_category'
        // payload reaches the payload overload of onBindViewHolder, which rebinds subject rows
        // only while that string is still pending.
        for (i in mPairs.indices) {
            val type = mPairs[i].first
            if (type != null && type == VIEW_TYPE_SUBJECT) {
                val position = getPositionForSection(i)
                val itemCount = mPairs[i].second?.size ?: 0
                notifyItemRangeChanged(position, itemCount, "mock_category")
                // 记录需要更新的类型
                pendingPayloadTypes.add("mock_category")
                break
            }
        }
    }

    /**
     * 限时活动数据更新
     */
    fun notifyTimeChanged() {
        // Posts 'time' over the rows of the first goods-group section; the payload bind then
        // rebinds only items that are discounted-limit or group-buy activities.
        for (i in mPairs.indices) {
            val type = mPairs[i].first
            if (type != null && type == VIEW_TYPE_GOODS_GROUP) {
                val position = getPositionForSection(i)
                val itemCount = mPairs[i].second?.size ?: 0
                notifyItemRangeChanged(position, itemCount, "time")
                // 记录需要更新的类型
                pendingPayloadTypes.add("time")
                break
            }
        }
    }

    /**
     * mockHeader 更新
     */
    fun notifyHeaderChanged() {
        // Posts 'mock_header' over the first mock-header section; the payload bind rebinds a
        // header row only while this string is pending.
        for (i in mPairs.indices) {
            val type = mPairs[i].first
            if (type != null && type == VIEW_TYPE_MOCK_HEADER) {
                val position = getPositionForSection(i)
                val itemCount = mPairs[i].second?.size ?: 0
                notifyItemRangeChanged(position, itemCount, "mock_header")
                // 记录需要更新的类型
                pendingPayloadTypes.add("mock_header")
                break
            }
        }
    }

    /**
     * Partial rebind. An empty payload list falls back to the full bind. Otherwise the first
     * payload is cast to String, and the holder's class decides which pending tag it checks.
     * Holders of other classes, and holders whose tag is no longer pending, keep their current
     * display.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val updateType = payloads[0] as String
            when (holder) {
                is MockExamNavigator -> {
                    // 只处理标记为pending的payload
                    if (pendingPayloadTypes.contains("mock_category")) {
                        val section = getSectionForPosition(position)
                        val firstPos = getPositionForSection(section)
                        // Example: for a section at positions 10 to 12, every row bound while the
                        // tag is pending is rebound, and the tag is removed only when row 12 is
                        // bound.
                        val lastPos = firstPos + mPairs[section].second!!.size - 1
                        holder.bind(
                            getItem(position) as MockSubjectListDataBean.MockSubjectListBean,
                            position == firstPos,
                            lastPos == position
                        )
                        if (lastPos == position) {
                            pendingPayloadTypes.remove("mock_category")
                        }
                    }
                }
                is MockHeaderViewHolder -> {
                    if (pendingPayloadTypes.contains("mock_header")) {
                        val section = getSectionForPosition(position)
                        val firstPos = getPositionForSection(section)
                        val lastPos = firstPos + mPairs[section].second!!.size - 1
                        holder.bind(
                            getItem(position) as MockHeaderModel
                        )
                        // The tag is dropped after a single header row has been rebound.
                        pendingPayloadTypes.remove("mock_header")
                    }
                }
                is GoodsGroupViewHolder -> {
                    if (pendingPayloadTypes.contains("time")) {
                        val item = getItem(position)
                        // Goods groups that are neither discounted-limit nor group-buy keep their
                        // current display; the whole payloads list is passed on to the holder's
                        // bind.
                        if (item is GoodsGroupListBean && (item.isDiscountedLimit || item.isGroupBuyActivity)) {
                            holder.bind(item, payloads)
                        }
                        // The time flag stays pending until the section's last row is handled,
                        // so every goods-group row in between is refreshed.
                        val section = getSectionForPosition(position)
                        val lastPos = getPositionForSection(section) + getSectionItemCount(section) - 1
                        if (lastPos == position) {
                            pendingPayloadTypes.remove("time")
                        }
                    }
                }
            }
        }
    }

    /**
     * 标记直播已预约
     */
    fun markBookSubscribed() {
        // Visits every book section, not just the first, and sets isSubscribe to 1 on that
        // section's first item in place, then rebinds that row without a payload. The cast fails
        // if that first item is not a GoodsLiveDetailBean.
        for (i in mPairs.indices) {
            val type = mPairs[i].first
            if (type != null && type == VIEW_TYPE_BOOK) {
                val position = getPositionForSection(i)
                val item = getItem(position) as GoodsLiveDetailBean
                item.isSubscribe = 1
                notifyItemChanged(position)
            }
        }
    }
    /**
     * Copies bindNum into the first item of the first sale-code section whose first item is a
     * CrmSaleCodeBean, rebinds that single row and returns. If no section matches, nothing
     * changes.
     */
    fun updateSaleBindNum(renviNixBean: CrmSaleCodeBean) {
        for (i in mPairs.indices) {
            val type = mPairs[i].first
            if (type != null && type == VIEW_TYPE_CRM_SALE_CODE) {
                val position = getPositionForSection(i)
                val item = getItem(position)
                if (item is CrmSaleCodeBean) {
                    item.bindNum = renviNixBean.bindNum
                    notifyItemRangeChanged(position, 1)
                    return
                }
            }
        }
    }

    /**
     * View-type ids stored as the first value of each mPairs entry. The has*, notify*, mark and
     * update methods find their sections by comparing against these values.
     */
    companion object {
        private const val VIEW_TYPE_AREA = 1
        private const val VIEW_TYPE_SUBJECT = 2
        private const val VIEW_TYPE_GOODS_GROUP = 3
        private const val VIEW_TYPE_MOCK_RANK = 4
        private const val VIEW_TYPE_TITLE = 5
        private const val VIEW_TYPE_FOOTER = 6
        private const val VIEW_TYPE_BOOK = 8
        private const val VIEW_TYPE_MOCK_HEADER = 9
        private const val VIEW_TYPE_CRM_SALE_CODE = 10
    }
}
