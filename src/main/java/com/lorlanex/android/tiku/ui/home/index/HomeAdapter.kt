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
import com.lorlanex.android.tiku.ui.home.index.model.HomeListViewModel
import com.lorlanex.android.tiku.ui.home.index.model.HomeModuleGroup
import com.lorlanex.android.tiku.ui.home.index.model.HomeModuleItem
import com.lorlanex.android.tiku.ui.home.index.viewholder.BannerViewHolder
import com.lorlanex.android.tiku.ui.home.index.viewholder.FeatureGridViewHolder
import com.lorlanex.android.tiku.ui.home.index.viewholder.RenviNixViewHolder
import com.lorlanex.android.tiku.ui.material.data.ActivityListRes
import databinding.ItemBannerBinding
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

    /** Columns of the grid sections (lives, operations) and the span each of their rows takes. */
    protected val spanCount = 2
    protected val gridSpan = 1

    override fun getItemCount(): Int = mPairs.sumOf { it.second?.size ?: 0 }

    override fun getItemViewType(position: Int): Int = mPairs[getSectionForPosition(position)].first ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HomeModuleGroup.TYPE_2 -> BannerViewHolder(ItemBannerBinding.inflate(inflater, parent, false))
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
}
