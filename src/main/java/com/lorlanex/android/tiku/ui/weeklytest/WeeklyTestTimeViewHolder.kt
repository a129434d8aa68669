/*
 * Binds the time row, showing either a countdown to the item's end time or a not-open message.
 */
package com.lorlanex.android.tiku.ui.weeklytest

import databinding.ItemWeeklyTestTimeBinding
import android.content.Context
import android.graphics.Color
import com.lorlanex.android.platform.adapter.BaseViewHolder2
import com.lorlanex.android.tiku.utils.TimeStringUtil

class WeeklyTestTimeViewHolder(internal val binding: ItemWeeklyTestTimeBinding)
    : BaseViewHolder2<WeeklyTestTimeItem>(binding.root) {

    override fun onBindViewHolder(context: Context?, item: WeeklyTestTimeItem?, position: Int) {
        super.onBindViewHolder(context, item, position)
        if (item == null) return
        val limitTime = item.endTime - System.currentTimeMillis()
        // The countdown shows only when the end is still ahead and less than three days away
        // (86400000 ms per day); for example, 30 hours left shows a countdown, while 4 days left
        // or a past end shows the fixed text.
        if (limitTime > 0 && limitTime < 86400000L * 3) {
            binding.tvCountdown.text = TimeStringUtil.getLessTimeSpannableStringBuilderByWeeklyTest(
                    item.endTime - System.currentTimeMillis(), Color.parseColor("#508FF1")
            )
        } else {
            binding.tvCountdown.text = "活动暂未开启"
        }
    }

}
