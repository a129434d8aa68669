/*
 * Shows the next live lesson's name, formatted start time and a subscribe button whose label and
 * color follow isSubscribe.
 */
package com.zaltenex.edu.module.teacherinfo.detail.adapter

import android.graphics.Color
import app.ui.binding.NextLiveBinding
import com.zaltenex.ghost.utils.TimeUtils
import com.lorlanex.android.platform.widgets.BaseViewHolder2

class NextLiveViewHolder(private val binding: NextLiveBinding) :
    BaseViewHolder2(binding.root) {

    override fun bind(t: Any?) {
        if (t is NextLiveModel) {
            val liveDetailBean = t.liveDetailBean
            binding.lcNextLiveNameTv.text = t.liveDetailBean.cname
            binding.lcNextLiveTimeTv.text = TimeUtils.formatTime(t.liveDetailBean.startTime)
            //是否预约
            if (t.liveDetailBean.isSubscribe()) {
                binding.btnSubscribe.text = "已预约"
                binding.btnSubscribe.setTextColor(Color.parseColor("#727171"))
            } else {
                binding.btnSubscribe.text = "预约"
                binding.btnSubscribe.setTextColor(Color.parseColor("#376CE8"))
            }

            // A tap passes the lesson id to onSubscribe only while the lesson is not subscribed;
            // taps on a subscribed lesson do nothing. The button text changes only when the row is
            // bound again with updated data.
            binding.btnSubscribe.setOnClickListener {
                if (!t.liveDetailBean.isSubscribe()) {
                    t.onSubscribe?.invoke(t.liveDetailBean.id)
                }
            }
        }
    }
}
