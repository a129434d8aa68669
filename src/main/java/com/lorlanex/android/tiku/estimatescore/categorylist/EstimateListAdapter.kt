/*
 * Binds estimate papers to rows that show the name, the estimate count, a status button and a
 * divider. The view holder's bind picks the button type from the paper's flags and stores the
 * paper as the button's tag. The click listener, set once per holder, reads that tag back and
 * reports it to mOnItemClickListener with the adapter position.
 */
package com.lorlanex.android.tiku.estimatescore.categorylist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.tiku.estimatescore.data.entity.EstimatePaperInfo
import com.lorlanex.android.tiku.ui.monthly.MonthlyExerciseType
import databinding.ItemEstimatePaperBinding

/**
 * 估分试卷列表适配器
 */
class EstimateListAdapter(context: Context) : AbstractBaseRecycleViewAdapter<EstimatePaperInfo>(context) {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when {
            viewHolder is EstimatePaperViewHolder -> {
                val item = getItem(position)
                item?.let {
                    // The last row gets no divider: with 3 items, positions 0 and 1 show it and
                    // position 2 hides it.
                    viewHolder.bind(it, position != (itemCount - 1))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EstimatePaperViewHolder {
        val binding = ItemEstimatePaperBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EstimatePaperViewHolder(binding)
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so it identifies a slot, not a paper.
        return position.toLong()
    }

    inner class EstimatePaperViewHolder(binding: ItemEstimatePaperBinding) : RecyclerView.ViewHolder(binding.root) {
        private val binding: ItemEstimatePaperBinding = binding

        init {
            // Reads the tag rather than capturing a paper, since a recycled holder gets a new tag
            // on each bind.
            binding.btnStatus.setOnClickListener(View.OnClickListener {
                val tag: Any? = it.tag
                var data: EstimatePaperInfo? = null
                if (tag is EstimatePaperInfo) {
                    data = tag
                }
                if (data != null) {
                    mOnItemClickListener?.onItemClick(data, adapterPosition)
                }
            })
        }

        fun bind(paperInfo: EstimatePaperInfo, showDivider: Boolean) {
            // An opened paper with a local record shows continue even if submitted, and one
            // without a record shows start until submitted, then finish. An unopened paper shows
            // booked or not booked by subscription.
            if (paperInfo.isOpened) {
                if (paperInfo.isHasLocalRecord) {
                    binding.btnStatus.setType(MonthlyExerciseType.TYPE_ESTIMATE_CONTINUE)
                } else if (!paperInfo.isSubmited) {
                    binding.btnStatus.setType(MonthlyExerciseType.TYPE_ESTIMATE_START)
                } else {
                    binding.btnStatus.setType(MonthlyExerciseType.TYPE_ESTIMATE_FINISH)
                }
            } else if (paperInfo.isSubscribed) {
                binding.btnStatus.setType(MonthlyExerciseType.TYPE_ESTIMATE_NOT_START_BOOKED)
            } else {
                binding.btnStatus.setType(MonthlyExerciseType.TYPE_ESTIMATE_NOT_START_NO_BOOK)
            }
            binding.tvPaperName.text = paperInfo.paperName
            binding.tvCount.text = "${paperInfo.count}人已估分"

            binding.btnStatus.setTag(paperInfo)
            binding.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
        }
    }
}
