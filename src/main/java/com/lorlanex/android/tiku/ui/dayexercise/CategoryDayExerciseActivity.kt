/*
 * Shows the daily exercise screen as a full-screen category tab activity. Each tab's fragment
 * comes from DayExerciseFragmentFactory, and the title bar has a button that opens the clock-in
 * settings.
 */
package com.lorlanex.android.tiku.ui.dayexercise

import android.content.Context
import android.content.Intent
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.common.base.BaseCategoryTabActivity
import com.lorlanex.android.tiku.common.base.BaseFragment
import com.lorlanex.android.tiku.storage.bean.QuestionBox

/**
 * 每日一练
 */
class CategoryDayExerciseActivity : BaseCategoryTabActivity() {

    companion object {

        /**
         * 跳转到每日一练
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, CategoryDayExerciseActivity::class.java)
            // NEW_TASK lets start launch the screen from a context that is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * A null questionBox falls back to id 0, category 0 and an empty title, so the factory always
     * receives non-null values.
     */
    override fun createFragment(questionBox: QuestionBox?): BaseFragment {
        return DayExerciseFragmentFactory.create(
            questionBox?.id ?: 0,
            questionBox?.category_id?.toInt() ?: 0,
            questionBox?.pageTitle.orEmpty()
        )
    }

    override fun isUIFullScreen(): Boolean {
        return true
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_category_day_exercise
    }

    /**
     * The base setup runs first, then the title is set and a white right-side text button opens
     * the clock settings with the clicked view's context.
     */
    override fun findViews() {
        super.findViews()
        setTitleText("每日一练")
        titleBar.setRightText("打卡设置")
        titleBar.setRightTextColor(resources.getColor(android.R.color.white))
        titleBar.setOnRightClickListener { view, _ ->
            DayExerciseClockSettingActivity.launchActivity(view.context)
        }
    }
}
