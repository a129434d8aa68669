/*
 * Builds the home page's list rows on top of HomeAdapter. Three view types get their own holders
 * here, and every other type falls back to the parent. List positions are mapped to sections by
 * summing section sizes. The constructor forwards nearly every argument to HomeAdapter and keeps
 * only the live-book listener and the equity-card checker as its own properties. The holders built
 * below receive those, plus the parent's feature callback, handler and span values.
 */
package com.lorlanex.android.tiku.ui.home.index

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.tiku.ui.chapterexercise.active.ActiveLoadingView
import com.lorlanex.android.tiku.ui.equitycard.utils.EquityCardChecker
import com.lorlanex.android.tiku.ui.home.index.model.HomeModuleItem
import com.lorlanex.android.tiku.ui.home.index.viewholder.IndicatorFeatureViewHolder
import com.lorlanex.android.tiku.ui.home.index.viewholder.LiveBookViewHolder
import com.lorlanex.android.tiku.ui.home.index.viewholder.OperationViewHolder
import com.lorlanex.android.tiku.ui.material.data.ActivityListRes
import databinding.ItemHomeFeaturePagerBinding
import databinding.ItemHomeLiveBookBinding
import databinding.ItemHomeOperationBinding
import livebook.LiveBookListener
import salecode.SaleCodeClickListener
import unnamed.HomeCallbacks.HomeFragmentCallback

class HomeIndexAdapter(
    context: Context,
    categoryId: Int,
    secondCategoryId: Int,
    handler: Handler,
    featureClickCallback: (HomeModuleItem) -> Unit,
    private val onLiveBookListener: LiveBookListener,
    materialClickCallback: (ActivityListRes.DataBean.ListBean) -> Unit,
    examGroupSignUpCallback: HomeFragmentCallback,
    saleCodeClickListener: SaleCodeClickListener? = null,
    activeLoadingView: ActiveLoadingView? = null,
    pageTitle: String?,
    private val equityCardCallback: EquityCardChecker?
) : HomeAdapter(
    context,
    categoryId,
    secondCategoryId,
    handler,
    featureClickCallback,
    materialClickCallback,
    examGroupSignUpCallback,
    saleCodeClickListener,
    activeLoadingView,
    pageTitle,
    equityCardCallback
) {

    /**
     * featureClickCallback and handler are not declared as properties here, so inside this method
     * they resolve to HomeAdapter members, as do gridSpan and spanCount. View types 5, 12 and 10
     * get the feature-pager, live-book and operation holders. The feature holder is also given
     * this adapter and the equity checker.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return when(viewType) {
            5 -> {
                IndicatorFeatureViewHolder(
                    ItemHomeFeaturePagerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    featureClickCallback,
                    this,
                    equityCardCallback
                )
            }
            12 -> {
                LiveBookViewHolder(
                    ItemHomeLiveBookBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    onLiveBookListener,
                    gridSpan, spanCount
                )
            }
            10 -> {
                OperationViewHolder(
                    ItemHomeOperationBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    gridSpan, spanCount, handler
                )
            }
            else -> {
                // Any other view type is left to HomeAdapter's own mapping.
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    /**
     * Finds the section whose cumulative position range holds the position, treating a null item
     * list as empty. Example with sizes 3, null and 2: position 4 fails [0,3), skips the empty
     * range [3,3), then falls in [3,5) and returns 2. Position 5 matches nothing and returns 0,
     * the same answer as position 0.
     */
    override fun getSectionForPosition(position: Int): Int {
        var total = 0
        for (section in mPairs.indices) {
            if (position >= total && position < total + (mPairs[section].second?.size ?: 0)) {
                return section
            }
            total += mPairs[section].second?.size ?: 0
        }
        return 0
    }
}
