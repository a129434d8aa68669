package com.zaltenex.newclass.studycenter.homework

import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo

/** How the user answered a question of the study center's question pages. */
object HomeworkDataManager {

    /** Each topic has an answer. */
    @JvmStatic
    fun isQuestionUserAnswered(info: QuestionInfo): Boolean =
        info.homework.topicList?.all { !it.userAnswer?.answer.isNullOrEmpty() } == true

    @JvmStatic
    fun isQuestionUserCannotDo(info: QuestionInfo): Boolean = info.isCannotDo

    /** Each topic answered with exactly its right options. */
    @JvmStatic
    fun isQuestionRightAnswer(info: QuestionInfo): Boolean = info.homework.topicList?.all { topic ->
        val given = topic.userAnswer?.answer ?: return@all false
        given.sorted().joinToString("") == topic.answerOption?.toList()?.sorted()?.joinToString("")
    } == true
}
