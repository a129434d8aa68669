/*
 * Binds a LatestAdEstimateScore into a home card whose title starts with a styled tag span and
 * whose texts depend on whether startTime is still in the future. The bound object is stored in
 * the button's tag, and the click handler reads it from there rather than from a field. Before any
 * bind, a click only records tracking.
 */
package com.lorlanex.android.tiku.ui.home.index.viewholder

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.platform.widgets.text.TagSpan
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.estimatescore.categorylist.EstimateCategoryActivity
import com.lorlanex.android.tiku.estimatescore.data.entity.LatestAdEstimateScore
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import databinding.EstimateScoreBinding

class EstimateScoreViewHolder(
    binding: EstimateScoreBinding
) : BaseViewHolder2(binding.root) {

    val binding: EstimateScoreBinding

    init {
        this.binding = binding
        binding.btnEstimate.setOnClickListener { v: View -> onEstimateClick(v) }
    }

    @SensorsDataInstrumented
    private fun onEstimateClick(view: View) {
        val tag = view.tag
        if (tag is LatestAdEstimateScore) {
            // A missing secondCategory is passed as 0; otherwise it is converted with toInt.
            val secondCategory = tag.secondCategory
            EstimateCategoryActivity.launch(
                itemView.context,
                if (secondCategory != null) secondCategory.toInt() else 0
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Objects of any other type leave the previous title, texts and tag in place.
     */
    override fun bind(o: Any?) {
        if (o is LatestAdEstimateScore) {
            val builder = SpannableStringBuilder()
            val estimateTag = SpannableString(" 估分 ")
            val span = TagSpan(
                itemView.context,
                R.color.of_1,
                " 估分 ",
                DensityUtils.dpToPx(itemView.context, 16f)
            )
            span.setCornerRadius(DensityUtils.dpToPx(itemView.context, 2f))
            span.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, itemView.context.resources.displayMetrics))
            span.setStrokeWidth(DensityUtils.dpToPx(itemView.context, 1f))
            span.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.of_3))
            span.setTextColor(ContextCompat.getColor(itemView.context, R.color.of_2))
            estimateTag.setSpan(span, 0, estimateTag.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            builder.append(estimateTag)
            builder.append(" " + o.name)
            binding.tvTitle.text = builder
            // startTime 以秒为单位
            if ((o.startTime?.toLong() ?: 0L) * 1000 > System.currentTimeMillis()) {
                binding.tvDesc.text = "预约估分，考后立即对答案！"
                binding.btnEstimate.text = "去预约"
            } else {
                binding.tvDesc.text = "考后立即对答案！"
                binding.btnEstimate.text = "去估分"
            }

            // Stored last so the click handler sees the item bound most recently.
            binding.btnEstimate.tag = o
        }
    }
}
