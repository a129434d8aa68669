package com.lorlanex.android.tiku.ui.exercise.answercard

import androidx.core.util.Pair
import answercard.QuestionAnswerCardItem
import com.lorlanex.android.tiku.model.QType
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper

/** The answer card of a paper without sections: one group a question type, in the order they come. */
object AnswerCardHelper {

    fun buildGroups(questionWrappers: List<QuestionWrapper>): List<Pair<String, List<*>>> {
        val groups = LinkedHashMap<String, MutableList<QuestionAnswerCardItem>>()
        questionWrappers.forEachIndexed { i, wrapper ->
            val question = wrapper.question ?: return@forEachIndexed
            groups.getOrPut(QType.getQuestionTypeString(question.qtype)) { ArrayList() }
                .add(QuestionAnswerCardItem(i, (i + 1).toString(), wrapper))
        }
        return groups.map { Pair<String, List<*>>(it.key, it.value) }
    }
}
