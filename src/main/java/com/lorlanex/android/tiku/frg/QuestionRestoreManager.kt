/*
 * Keeps saved answer states in one process-wide list and applies them once to a page's question
 * wrappers. Callers add states and may set restorePosition before handleRestoreQuestionWrappers
 * runs. That method copies answers, scrolls the ViewPager, asks the current QuestionFragment to
 * refresh after a delay, and empties the list so the same states are not applied again.
 */
package com.lorlanex.android.tiku.frg

import androidx.viewpager.widget.ViewPager
import com.lorlanex.android.tiku.activity.adapter.HqFragmentStatePagerAdapter
import com.lorlanex.android.tiku.model.wrapper.QuestionStoreState
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper
import com.yy.android.educommon.log.Logger

object QuestionRestoreManager {
    /**
     * Filled by the add methods and cleared only at the end of handleRestoreQuestionWrappers.
     */
    private val restoreStateList = mutableListOf<QuestionStoreState>()

    /**
     * 从外部传进来的跳转的位置
     */
    var restorePosition = -1

    /**
     * 添加用户做题数据。
     */
    @JvmStatic
    fun addRestoreState(questionStoreState: QuestionStoreState) {
        restoreStateList.add(questionStoreState)
    }

    @JvmStatic
    fun addRestoreStates(questionStoreState: List<QuestionStoreState>) {
        restoreStateList.addAll(questionStoreState)
    }

    @JvmStatic
    fun handleRestoreQuestionWrappers(viewPager: ViewPager, questions: List<QuestionWrapper>?) {
        Logger.info(this, "keepon handleRestoreQuestionWrappers restoreStateList.size " + restoreStateList.size)
        if (restoreStateList.isEmpty()) {
            return
        }
        if (questions == null || questions.isEmpty()) {
            return
        }
        // Each finished state gives its answers to the first unfinished wrapper with the same
        // questionId, and the break skips any later wrapper with that id. Wrappers already
        // finished keep their own answers.
        for (state in restoreStateList) {
            for (wrapper in questions) {
                if (wrapper != null && state.questionId == wrapper.questionId
                        && state.isFinish && !wrapper.isFinish) {
                    wrapper.answers = state.answers
                    break
                }
            }
        }

        // Only positive positions are used. After one jump the value resets to -1, so a later call
        // does not jump again.
        if (restorePosition > 0 && viewPager.currentItem != restorePosition) {
            Logger.info(
                this,
                "keepon handleRestoreQuestionWrappers scroll to restorePosition =$restorePosition",
            )
            viewPager.currentItem = restorePosition
            restorePosition = -1
        }

        // The 300 ms delay gives the pager time to settle on the new page before its current
        // fragment is read.
        viewPager.postDelayed(object : Runnable {
            override fun run() {
                if (viewPager.adapter is HqFragmentStatePagerAdapter) {
                    (viewPager.adapter as HqFragmentStatePagerAdapter).let {
                        val currentFrg = it.currentItemObject
                        Logger.info(
                            this,
                            "keepon handleRestoreQuestionWrappers currentItemObject $currentFrg currentItem=${viewPager.currentItem}",
                        )
                        if (currentFrg is QuestionFragment) {
                            currentFrg.handleRestoreQuestionWrapper()
                        }
                    }
                }
            }
        }, 300L)

        restoreStateList.clear()
    }
}
