package com.lorlanex.android.tiku.ui.home.index

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.tiku.ui.chapterexercise.active.ActiveLoadingView
import com.lorlanex.android.tiku.ui.equitycard.utils.EquityCardChecker
import com.lorlanex.android.tiku.ui.home.index.model.ExamCardState
import com.lorlanex.android.tiku.ui.home.index.model.HomeListViewModel
import com.lorlanex.android.tiku.ui.home.index.model.HomeModuleGroup
import com.lorlanex.android.tiku.ui.home.index.model.HomeModuleItem
import com.lorlanex.android.tiku.ui.home.index.model.LastExerciseInfo
import com.lorlanex.android.tiku.ui.home.index.response.HomeExamCardBean
import com.lorlanex.android.tiku.ui.home.index.viewholder.BannerViewHolder
import com.lorlanex.android.tiku.ui.home.index.viewholder.ChapterExerciseViewHolder
import com.lorlanex.android.tiku.ui.home.index.viewholder.FeatureGridViewHolder
import com.lorlanex.android.tiku.ui.home.index.viewholder.RenviNixViewHolder
import com.lorlanex.android.tiku.ui.material.data.ActivityListRes
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean
import databinding.ChapterExerciseBinding
import databinding.ItemBannerBinding
import events.AnnounceReadEvent
import databinding.ItemHomeFeatureGridBinding
import databinding.ItemWechatSaleBinding
import salecode.SaleCodeClickListener
import unnamed.HomeCallbacks.HomeFragmentCallback

/**
 * The practice home's list. mPairs holds its sections in order, each a section type (the
 * HomeModuleGroup TYPE_ values, which are also the view types) with its rows; every row of a
 * section is one item of the list.
 */
open class HomeAdapter(
    protected val context: Context,
    protected val categoryId: Int,
    protected val secondCategoryId: Int,
    protected val handler: Handler,
    protected val featureClickCallback: (HomeModuleItem) -> Unit,
    protected val materialClickCallback: (ActivityListRes.DataBean.ListBean) -> Unit,
    protected val examGroupSignUpCallback: HomeFragmentCallback,
    protected val saleCodeClickListener: SaleCodeClickListener?,
    protected val activeLoadingView: ActiveLoadingView?,
    protected val pageTitle: String?,
    private val equityCardChecker: EquityCardChecker?
) : RecyclerView.Adapter<BaseViewHolder2>() {

    var mPairs: List<Pair<Int, List<*>>> = ArrayList()
        private set

    fun setMPairs(pairs: List<Pair<Int, List<*>>>) {
        mPairs = pairs
    }

    /** Columns of the grid sections (lives, operations) and the span each of their rows takes. */
    protected val spanCount = 2
    protected val gridSpan = 1

    override fun getItemCount(): Int = mPairs.sumOf { it.second?.size ?: 0 }

    override fun getItemViewType(position: Int): Int = mPairs[getSectionForPosition(position)].first ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HomeModuleGroup.TYPE_2 -> BannerViewHolder(ItemBannerBinding.inflate(inflater, parent, false))
            HomeModuleGroup.TYPE_3 -> ChapterExerciseViewHolder(ChapterExerciseBinding.inflate(inflater, parent, false), activeLoadingView)
            HomeModuleGroup.TYPE_5 -> FeatureGridViewHolder(
                ItemHomeFeatureGridBinding.inflate(inflater, parent, false),
                featureClickCallback, equityCardChecker
            )
            HomeModuleGroup.TYPE_9 -> RenviNixViewHolder(
                ItemWechatSaleBinding.inflate(inflater, parent, false),
                saleCodeClickListener, pageTitle ?: ""
            )
            // A section whose row is not built shows nothing.
            else -> BaseViewHolder2(View(parent.context))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        val section = getSectionForPosition(position)
        val listPosition = position - getPositionForSection(section)
        holder.onBind(mPairs[section].second?.get(listPosition), position, listPosition)
    }

    /** The section that holds a list position; past the end, the first one. */
    open fun getSectionForPosition(position: Int): Int {
        var total = 0
        for (section in mPairs.indices) {
            val size = mPairs[section].second?.size ?: 0
            if (position >= total && position < total + size) {
                return section
            }
            total += size
        }
        return 0
    }

    /** The list position of a section's first row. */
    fun getPositionForSection(section: Int): Int {
        var total = 0
        for (i in 0 until section.coerceAtMost(mPairs.size)) {
            total += mPairs[i].second?.size ?: 0
        }
        return total
    }

    fun getSectionItemCount(section: Int): Int = mPairs.getOrNull(section)?.second?.size ?: 0

    fun isSectionFirst(position: Int): Boolean =
        getPositionForSection(getSectionForPosition(position)) == position

    private fun notifySection(type: Int) {
        val section = mPairs.indexOfFirst { it.first == type }
        if (section >= 0 && getSectionItemCount(section) > 0) {
            notifyItemRangeChanged(getPositionForSection(section), getSectionItemCount(section))
        }
    }

    /** The sale entrance comes from HomeDataStore, so its row is only redrawn. */
    fun refreshRenviNix() = notifySection(HomeModuleGroup.TYPE_9)

    /** Whether the pop-up messages show under the chapter row (they take extra room). */
    fun shouldShowMsgPop(): Boolean = !HomeListViewModel.getInstance().popMsgData.value.isNullOrEmpty()

    fun refreshMsgPop() = notifySection(HomeModuleGroup.TYPE_3)

    /** Redraws the feature rows once their column gap is measured. */
    fun refreshFeatureItem() = notifySection(HomeModuleGroup.TYPE_5)

    /** The day-exercise row (its question count changed). */
    fun refreshSectionType1() = notifySection(HomeModuleGroup.TYPE_1)

    /** The exam channel row (the channel changed). */
    fun refreshSectionType8() = notifySection(HomeModuleGroup.TYPE_8)

    private fun replaceSection(type: Int, rows: List<*>) {
        val section = mPairs.indexOfFirst { it.first == type }
        if (section >= 0) {
            mPairs = mPairs.toMutableList().apply { set(section, Pair(type, rows)) }
            notifyDataSetChanged()
        }
    }

    /** The last chapter exercise (the chapter row). */
    fun updateChapterRecord(record: LastExerciseInfo) = replaceSection(HomeModuleGroup.TYPE_3, listOf(record))

    /** The exam cards (the exam group row). */
    fun updateExamGroup(state: ExamCardState) = replaceSection(HomeModuleGroup.TYPE_13, listOf(state))

    private fun examCards(): List<HomeExamCardBean> {
        val rows = mPairs.firstOrNull { it.first == HomeModuleGroup.TYPE_13 }?.second
        return (rows?.firstOrNull() as? ExamCardState)?.examCards ?: emptyList()
    }

    /** The id of the exam group's card at index (1 the monthly, 2 the weekly mock), or null. */
    fun getExamCardId(index: Int): String? = examCards().getOrNull(index - 1)?.id?.toString()

    /** A card booked or changed here is redrawn without a new request. */
    fun notifyExamGroupLocalUpdate() = notifySection(HomeModuleGroup.TYPE_13)

    fun refreshExamGroup() = notifySection(HomeModuleGroup.TYPE_13)

    /** A paper of the exam group was saved (type) or submitted; its card is redrawn. */
    fun refreshExamGroup(type: AnnounceReadEvent.EventType?, paperId: Any?) = notifySection(HomeModuleGroup.TYPE_13)

    fun applyExamGroupStatus(type: AnnounceReadEvent.EventType?, paperId: Any?, answerId: Any?) =
        notifySection(HomeModuleGroup.TYPE_13)

    /** Exam cards that count down to their start need the one-second tick. */
    fun needsRefreshTime(): Boolean = examCards().isNotEmpty()

    /** Goods with a time limit (the operation rows) need the one-second tick. */
    fun hasTimeLimitGoods(): Boolean = getSectionItemCount(mPairs.indexOfFirst { it.first == HomeModuleGroup.TYPE_10 }) > 0

    fun notifyTimeLimitChanged() = notifySection(HomeModuleGroup.TYPE_10)

    /** The live (id) of the live rows is now booked. */
    fun markLiveSubscribed(liveId: Int) {
        mPairs.firstOrNull { it.first == HomeModuleGroup.TYPE_12 }?.second?.forEach {
            if (it is GoodsLiveDetailBean && it.id == liveId) {
                it.isSubscribe = 1
            }
        }
    }
}
