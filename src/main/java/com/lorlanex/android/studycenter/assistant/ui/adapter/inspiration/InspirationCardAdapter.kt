/*
 * Shows inspiration items as cards, each with a name, an icon chosen from the item's name field
 * and a fill colour, and forwards taps to an optional listener. Holders are created by
 * onCreateViewHolder and filled by bind, which also stores the item in the card's tag. On a tap,
 * onItemClick reads the item back, calls the listener and reports the click to Sensors analytics.
 * whiteFill is read only inside bind, so a change takes effect when cards are bound again.
 */
package com.lorlanex.android.studycenter.assistant.ui.adapter.inspiration

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import assistant.R
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import databinding.ItemInspirationCardBinding

/**
 * 灵感卡片适配器
 * 
 * @param context 上下文
 * @param listener 灵感选择监听器
 * @param whiteFill 卡片颜色，true为白色卡片，false为灰紫色卡片
 */
class InspirationCardAdapter(
    context: Context,
    val listener: InspirationListener? = null,
    var whiteFill: Boolean = true,
) : AbstractBaseRecycleViewAdapter<InspirationRes.Inspiration>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemInspirationCardBinding.inflate(
            LayoutInflater.from(mContext),
            parent,
            false
        )
        return InspirationCardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val inspirationViewHolder = holder as? InspirationCardViewHolder ?: return
        val inspiration = getItem(position) ?: return
        inspirationViewHolder.bind(inspiration)
    }

    inner class InspirationCardViewHolder(val binding: ItemInspirationCardBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener(this@InspirationCardAdapter::onItemClick)
        }

        fun bind(inspiration: InspirationRes.Inspiration) {
            binding.root.tag = inspiration
            binding.tvName.text = inspiration.frontName
            // The icon is reset to visible on every bind because holders are recycled, and a card
            // that last showed an unmatched name was left with its icon hidden.
            binding.ivIcon.visibility = View.VISIBLE
            if (whiteFill) {
                binding.root.setFillColor(Color.WHITE)
            } else {
                // setFillColor is called on both branches, so a recycled card never keeps the
                // colour from its previous item.
                binding.root.setFillColor(Color.parseColor("#F4F3FC"))
            }

            // Matching uses the exact, case-sensitive name string, while the title shows
            // frontName. For example, a name of "openqa" falls to the else branch. That branch
            // uses INVISIBLE rather than GONE, so the icon's space stays reserved.
            when (inspiration.name) {
                "OpenQA" -> {
                    binding.ivIcon.setImageResource(R.drawable.ic_inspiration_open_qa)
                }
                "ExamGuidance" -> {
                    binding.ivIcon.setImageResource(R.drawable.ic_inspiration_exam_guidance)
                }
                "StudyDataExplorer" -> {
                    binding.ivIcon.setImageResource(R.drawable.ic_inspiration_study_data_explorer)
                }
                "QuickLookup" -> {
                    binding.ivIcon.setImageResource(R.drawable.ic_inspiration_quick_lookup)
                }
                "LearnGuidance" -> {
                    binding.ivIcon.setImageResource(R.drawable.ic_inspiration_learn_guidance)
                }
                else -> {
                    // 未匹配的类型隐藏图标
                    binding.ivIcon.visibility = View.INVISIBLE
                }
            }
        }
    }

    @SensorsDataInstrumented
    private fun onItemClick(view: View) {
        val viewTag = view.tag
        val inspiration = viewTag as? InspirationRes.Inspiration
        // A card whose tag is not an Inspiration, such as one that was never bound, is only
        // tracked.
        if (inspiration == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        
        listener?.onInspirationSelected(inspiration)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
