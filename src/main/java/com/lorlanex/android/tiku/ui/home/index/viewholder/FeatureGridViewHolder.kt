/*
 * Renders a list of home feature entries as a two-column grid nested inside one row of the home
 * list. bind replaces the inner adapter with a FeatureAdapter over the new list. That adapter
 * styles each cell by the item's position and type and stores the item in the cell's tag. The
 * click listener, set once per cell, reads that tag to hand the item to featureClickCallback
 * before reporting the click to the analytics helper.
 */
package com.lorlanex.android.tiku.ui.home.index.viewholder

import databinding.ItemHomeFeatureGridBinding
import databinding.ItemHomeFeatureGridChildBinding

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.platform.widgets.SpaceItemDecoration
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.ui.equitycard.utils.EquityCardChecker
import com.lorlanex.android.tiku.ui.home.index.model.HomeModuleItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class FeatureGridViewHolder(
    private val binding: ItemHomeFeatureGridBinding,
    private val featureClickCallback: (HomeModuleItem) -> Unit,
    private val equityCardHelper: EquityCardChecker?
) : BaseViewHolder2(binding.root) {

    init {
        // Layout manager and spacing are set once here because this holder is reused and bind only
        // swaps adapters; adding the decoration in bind would stack the spacing on each rebind.
        binding.rvFeature.layoutManager = GridLayoutManager(itemView.context, 2)
        binding.rvFeature.addItemDecoration(
            SpaceItemDecoration(
                DensityUtils.dip2px(itemView.context, 12f), false
            )
        )
    }

    private fun showFeatures(featureList: List<HomeModuleItem>) {
        // A fresh adapter per call means every bind rebuilds all cells instead of updating them
        // against the previous list.
        binding.rvFeature.adapter = FeatureAdapter(featureList)
    }

    override fun bind(data: Any?) {
        if(data is List<*>) {
            // The cast is unchecked, so elements are only treated as HomeModuleItem when a cell is
            // bound; a list of other types fails there, not here.
            showFeatures(data as List<HomeModuleItem>)
        }
    }

    override fun onBind(data: Any?, position: Int, listPosition: Int) {
        super.onBind(data, position, listPosition)
    }

    inner class FeatureAdapter(private val features: List<HomeModuleItem>) :
        RecyclerView.Adapter<FeatureAdapter.FeatureItemViewHolder>() {
        override fun getItemCount(): Int {
            return this.features.size
        }

        override fun onBindViewHolder(holder: FeatureItemViewHolder, position: Int) {
            val item = this.features[position]
            // The item's type is a drawable resource id, used both as the icon and below to pick
            // which entry may get a corner badge.
            holder.binding.ivIcon.setImageResource(item.type)
            holder.binding.tvName.setText(item.name)
            holder.binding.tvDesc.text = item.desc
            // The tag carries the current item to the click listener, which is created once per
            // cell and so cannot capture a fixed item.
            holder.binding.root.tag = item

            when (item.position) {
                0 -> {
                    holder.binding.root.setBackgroundResource(R.drawable.home_feature_bg1)
                    holder.binding.bgShape.setFillColor(Color.parseColor("#FFBFD2F1"))
                }
                1 -> {
                    holder.binding.root.setBackgroundResource(R.drawable.home_feature_bg2)
                    holder.binding.bgShape.setFillColor(Color.parseColor("#FFF6D1C8"))
                }
                2 -> {
                    holder.binding.root.setBackgroundResource(R.drawable.home_feature_bg3)
                    holder.binding.bgShape.setFillColor(Color.parseColor("#FFF3DEC3"))
                }
            }

            // The plan entry gets a badge when the checker accepts (0, 3), and the pay entry when
            // it accepts (0, 5); a null checker gives no badge. The else branch hides the corner
            // so a recycled cell does not keep an earlier badge.
            if (item.type == R.drawable.home_index_plan && equityCardHelper?.checkEquityCard(0, 3) == true) {
                holder.binding.ivCorner.visibility = View.VISIBLE
                holder.binding.ivCorner.setImageResource(R.drawable.equitycard_icon_corner_index)
            } else if (item.type == R.drawable.home_index_pay && equityCardHelper?.checkEquityCard(0, 5) == true) {
                holder.binding.ivCorner.visibility = View.VISIBLE
                holder.binding.ivCorner.setImageResource(R.drawable.equitycard_icon_corner_index2)
            } else {
                holder.binding.ivCorner.visibility = View.GONE
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): FeatureItemViewHolder {
            val binding =
                ItemHomeFeatureGridChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FeatureItemViewHolder(binding)
        }

        inner class FeatureItemViewHolder(val binding: ItemHomeFeatureGridChildBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                binding.root.setOnClickListener { view -> onItemClick(view) }
            }

            @SensorsDataInstrumented
            private fun onItemClick(view: View) {
                val feature = view.tag as? HomeModuleItem
                feature?.let { featureClickCallback.invoke(it) }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
