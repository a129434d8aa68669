/*
 * Answer-card entry for one question: its label and position are fixed at construction, while
 * finished, right and half-right state are read live from the wrapped QuestionWrapper on each
 * call.
 */
package answercard

import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper

/**
 * 题目 item
 */
class QuestionAnswerCardItem(
    val positionIndex: Int,
    private val answerCardItemText: String,
    val questionWrapper: QuestionWrapper
) : DefaultAnswerCard() {

    override fun getAnswerCardItemText(): String = answerCardItemText

    override fun isAnswerFinish(): Boolean = questionWrapper.isFinish()

    override fun isAnswerRight(): Boolean = questionWrapper.isRight()

    override fun isAnswerHalfRight(): Boolean = questionWrapper.isHalfRight()

    override fun getQuestionPosition(): Int = positionIndex
}
