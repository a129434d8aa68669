/*
 * Renders each live-lesson row and a subscribe button that reflects the item's subscription state.
 * onCreateViewHolder inflates one row binding per holder. LiveItemViewHolder fills the lesson
 * name, the formatted start time and the button. A tap on the button reports the lesson id through
 * the item's onSubscribe callback.
 */
package com.zaltenex.edu.module.livepreview

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.edu.module.teacherinfo.detail.adapter.NextLiveModel
import com.zaltenex.ghost.utils.TimeUtils
import com.lorlanex.android.platform.adapter.ListItemViewHolder
import com.lorlanex.android.platform.model.CouponModel
import com.lorlanex.android.platform.widgets.TypedRecycleViewAdapter
import databinding.LcTeacherLiveItemBinding

class TeacherLiveAdapter(context: Context?) :
    TypedRecycleViewAdapter<CouponModel>(context) {
    /**
     * Every viewType gets the same holder, so all rows share one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var binding = LcTeacherLiveItemBinding.inflate(
            LayoutInflater.from(mContext),
            parent,
            false
        )
        return LiveItemViewHolder(binding)
    }

    inner class LiveItemViewHolder(binding: LcTeacherLiveItemBinding) :
        ListItemViewHolder<NextLiveModel>(binding.root) {
        internal var binding: LcTeacherLiveItemBinding

        init {
            this.binding = binding
        }

        override fun onBindViewHolder(
            context: Context,
            itemModel: NextLiveModel,
            position: Int
        ) {
            val liveDetailBean = itemModel.liveDetailBean
            binding.lcNextLiveNameTv.text = itemModel.liveDetailBean.cname
            binding.lcNextLiveTimeTv.text =
                TimeUtils.formatTime(itemModel.liveDetailBean.startTime)
            // Both branches set the label, text color and fill, so a recycled row never keeps the
            // previous item's button look.
            if (itemModel.liveDetailBean.isSubscribe()) {
                binding.btnSubscribe.text = "已预约"
                binding.btnSubscribe.setTextColor(Color.parseColor("#727171"))
                binding.btnSubscribe.setFillColor(Color.parseColor("#F2F2F2"))
            } else {
                binding.btnSubscribe.text = "预约"
                binding.btnSubscribe.setTextColor(Color.parseColor("#ffffff"))
                binding.btnSubscribe.setFillColor(Color.parseColor("#176FFF"))
            }
            // The subscription state is checked again at click time, so a tap on a subscribed item
            // does nothing. The button's look changes only when the row is bound again, not here.
            binding.btnSubscribe.setOnClickListener {
                if (!itemModel.liveDetailBean.isSubscribe()) {
                    // onSubscribe is nullable, so an item without a handler ignores taps.
                    itemModel.onSubscribe?.invoke(itemModel.liveDetailBean.id)
                }
            }
        }
    }
}
