/*
 * Supplies the tab screen's pages. createFragment turns a question box into an answer-report
 * fragment for that box's id and category. The screen sets its fixed title after the base onCreate
 * and asks for a white background.
 */
package com.lorlanex.android.tiku.ui.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorlanex.android.tiku.common.base.BaseCategoryTabActivity
import com.lorlanex.android.tiku.common.base.BaseFragment
import com.lorlanex.android.tiku.storage.bean.QuestionBox

/**
 * 我的报告：每个科目一页学习报告
 */
class MyReportActivity : BaseCategoryTabActivity() {

    override fun createFragment(questionBox: QuestionBox?): BaseFragment {
        // A null box gives a box id of 0 and a category id of 0.
        return AnswerReportFragment.newInstance(questionBox?.id ?: 0L, questionBox?.category_id ?: 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText("我的报告")
    }

    override fun useWhiteBackground(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyReportActivity::class.java))
        }

        @JvmStatic
        fun launch(context: Context) {
            // launch is just a second name for start.
            start(context)
        }
    }
}
