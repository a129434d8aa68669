/*
 * List item carrying a test window's start and end times in milliseconds, laid out as the time
 * row.
 */
package com.lorlanex.android.tiku.ui.weeklytest

import com.lorlanex.android.platform.model.CouponModel
import com.lorlanex.android.tiku.R

class WeeklyTestTimeItem(
    val startTime: Long,
    val endTime: Long
) : CouponModel {

    companion object {
        const val LAYOUT_RES = R.layout.item_weekly_test_time
    }

    override fun type() = LAYOUT_RES
}
