/*
 * Renders home feature entries as a horizontally scrolling two-row grid with page snapping and an
 * indicator, nested inside one row of the home list. The right gap between columns starts at 31dp.
 * It is recomputed once, after the first cell is laid out, from the screen width and the measured
 * cell width. When the gap changes, the parent HomeAdapter is asked to refresh this row so the
 * item decoration applies the new value.
 */
package com.lorlanex.android.tiku.ui.home.index.viewholder

import databinding.ItemHomeFeaturePagerBinding
import databinding.ItemHomeFeaturePagerChildBinding

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.ui.equitycard.utils.EquityCardChecker
import com.lorlanex.android.tiku.ui.home.index.HomeAdapter
import com.lorlanex.android.tiku.ui.home.index.model.HomeModuleItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import snaphelper.GridPageSnapHelper

class IndicatorFeatureViewHolder(
    private val binding: ItemHomeFeaturePagerBinding,
    private val featureClickCallback: (HomeModuleItem) -> Unit,
    private val parentAdapter: HomeAdapter,
    private val equityCardHelper: EquityCardChecker?
) : BaseViewHolder2(binding.root) {

    /**
     * Despite its name, this holds the right gap in pixels that the decoration adds after each
     * column.
     */
    private var itemWidth: Int = DensityUtils.dip2px(itemView.context, 31f)

    /**
     * Guards the one-time measurement; it is never reset here, so adapters created by later binds
     * do not measure again.
     */
    var isPosted = false

    init {
        binding.rvFeature.layoutManager =
            GridLayoutManager(itemView.context, 2, RecyclerView.HORIZONTAL, false)
        val snapHelper = GridPageSnapHelper()
        snapHelper.attach(binding.rvFeature)
        binding.rvFeature.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val adapter = parent.adapter ?: return

                val topBottomSpace = DensityUtils.dip2px(parent.context, 10f)
                outRect.bottom = topBottomSpace
                outRect.top = topBottomSpace

                val position = parent.getChildAdapterPosition(view)
                // With two rows, positions fill each column top then bottom, so the last column
                // holds the last item and, when the count is even, the one before it. For 10
                // items, position 9 hits the first branch and 8 the second; for 9 items, position
                // 7 is odd and keeps the gap. Cells in the last column get no right gap, so the
                // grid ends flush.
                if (position == adapter.itemCount - 1) {
                    outRect.right = DensityUtils.dip2px(parent.context, 0f)
                } else if (position == adapter.itemCount - 2 && position % 2 == 0) {
                    outRect.right = DensityUtils.dip2px(parent.context, 0f)
                } else {
                    outRect.right = itemWidth
                }
            }
        })
    }


    private fun showFeatures(featureList: List<HomeModuleItem>) {
        binding.rvFeature.adapter = PagedFeatureAdapter(featureList)
        binding.indicator.setupWithRecyclerView(binding.rvFeature)
        // the indicator is only needed when there are more than 8 features
        if (featureList.size > 8) {
            binding.indicator.visibility = View.VISIBLE
        } else {
            binding.indicator.visibility = View.GONE
        }
    }

    private fun computeItemWidth(itemViewWidth: Int) {
        // Fits four cells and three gaps into the screen width minus 74dp. For example, on a
        // 1080px screen at density 3 with 150px cells: 1080 - 222 - 600 = 258, so each gap becomes
        // 86px.
        val _itemWidth =
            DensityUtils.getScreenWidth(itemView.context) - DensityUtils.dip2px(itemView.context, 74f) - itemViewWidth * 4
        if (_itemWidth > 0) {
            val tmp = _itemWidth / 3
            // Refreshing only when the value changes spares the parent a redundant rebind; a
            // non-positive remainder, meaning four cells do not fit, keeps the old gap.
            if (tmp != itemWidth) {
                itemWidth = tmp
                parentAdapter.refreshFeatureItem()
            }
        }
    }


    override fun bind(data: Any?) {
        if (data is List<*>) {
            showFeatures(data as List<HomeModuleItem>)
        }
    }

    override fun onBind(data: Any?, position: Int, listPosition: Int) {
        super.onBind(data, position, listPosition)
    }

    inner class PagedFeatureAdapter(private val features: List<HomeModuleItem>) :
        RecyclerView.Adapter<PagedFeatureAdapter.PagedFeatureItemViewHolder>() {

        private fun measureItemWidth(holder: PagedFeatureItemViewHolder) {
            // measuredWidth stays zero until the cell has been measured, hence the post from
            // onBindViewHolder and the guard against zero.
            val itemViewWidth = holder.binding.root.measuredWidth
            if (itemViewWidth > 0) {
                computeItemWidth(itemViewWidth)
            }
        }

        override fun getItemCount(): Int {
            return features.size
        }

        override fun onBindViewHolder(holder: PagedFeatureItemViewHolder, position: Int) {
            val item = features[position]
            holder.binding.ivIcon.setImageResource(item.type)
            holder.binding.tvName.setText(item.name)
            holder.binding.root.tag = item
            if (!isPosted) {
                isPosted = true
                holder.binding.root.post {
                    measureItemWidth(holder)
                }
            }

            // The stock entry gets a badge when the checker accepts (0, 3), and the privilege
            // entry when it accepts (0, 5); a null checker gives no badge, and the else branch
            // clears a badge left on a recycled cell.
            if (item.type == R.drawable.home_index_stock && equityCardHelper?.checkEquityCard(0, 3) == true) {
                holder.binding.ivCorner.visibility = View.VISIBLE
                holder.binding.ivCorner.setImageResource(R.drawable.equitycard_icon_corner_index)
            } else if (item.type == R.drawable.home_index_privilege && equityCardHelper?.checkEquityCard(
                    0,
                    5
                ) == true
            ) {
                holder.binding.ivCorner.visibility = View.VISIBLE
                holder.binding.ivCorner.setImageResource(2131233149)
            } else {
                holder.binding.ivCorner.visibility = View.GONE
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PagedFeatureItemViewHolder {
            val binding =
                ItemHomeFeaturePagerChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PagedFeatureItemViewHolder(binding)
        }


        inner class PagedFeatureItemViewHolder(val binding: ItemHomeFeaturePagerChildBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                binding.root.setOnClickListener { view -> onItemClick(view) }
            }

            @SensorsDataInstrumented
            private fun onItemClick(view: View) {
                // A cell whose tag is not a HomeModuleItem skips the callback, but the click is
                // still reported for tracking.
                val feature = view.tag as? HomeModuleItem
                feature?.let { featureClickCallback.invoke(it) }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
