/*
 * Lists the box's past papers, type 2, through PaperListFragment, with its own empty-state image
 * and text. The simulated-exam list inherits both.
 */
package com.lorlanex.android.tiku.frg.historyandsimulte

import com.lorlanex.android.tiku.R

/**
 * 历年真题：当前题库的历年真题试卷，点开看试卷简介
 */
open class CategoryHistoryRealFragment : PaperListFragment() {

    override fun getPaperType(): Int = 2

    override fun getEmptyResourceId(): Int = R.drawable.ic_no_relative_exam

    override fun getEmptyDataTips(): String = "暂无试卷"

    companion object {
        @JvmStatic
        fun newInstance(): CategoryHistoryRealFragment = CategoryHistoryRealFragment()
    }
}
