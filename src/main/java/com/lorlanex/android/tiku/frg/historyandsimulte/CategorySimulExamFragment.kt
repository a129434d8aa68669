/*
 * Same list as the past papers, but asks the server for type 3 papers.
 */
package com.lorlanex.android.tiku.frg.historyandsimulte

/**
 * 模拟考试：当前题库的真题模考试卷
 */
class CategorySimulExamFragment : CategoryHistoryRealFragment() {

    override fun getPaperType(): Int = 3

    companion object {
        @JvmStatic
        fun newInstance(): CategorySimulExamFragment = CategorySimulExamFragment()
    }
}
