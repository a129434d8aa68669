/*
 * List item holding one paper and a continue flag; type() returns the paper-row layout id as its
 * view type.
 */
package com.lorlanex.android.tiku.ui.weeklytest

import com.lorlanex.android.platform.model.CouponModel
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.model.PaperInfo

class WeeklyTestItem(
    val paperInfo: PaperInfo,
    val continueFlag: Boolean = false
) : CouponModel {

    companion object {
        const val LAYOUT_RES = R.layout.item_weekly_test_paper
    }

    override fun type() = LAYOUT_RES
}
