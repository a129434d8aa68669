package com.zaltenex.newclass.studycenter.homework.bean

import com.velrono.data.server.entity.Homework

/**
 * A question of a study-center paper as its pages show it, with the paper's exam time (minutes):
 * its place among the questions, whether its analysis shows and whether the user marked it
 * cannot-do.
 */
class QuestionInfo(@JvmField val homework: Homework, @JvmField val examTime: Int) {
    @JvmField
    var isShowAnalyze = false
    @JvmField
    var isCannotDo = false
    var questionIndex = 0
        private set
    var maxQuestionIndex = 0
        private set

    fun setQuestionIndex(index: Int) {
        questionIndex = index
    }

    fun setMaxQuestionIndex(max: Int) {
        maxQuestionIndex = max
    }

    /** Not answered yet. */
    fun reset() {
        isShowAnalyze = false
        isCannotDo = false
        homework.reset()
    }
}
