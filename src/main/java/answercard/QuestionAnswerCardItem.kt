package answercard

import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper

/**
 * 题目 item
 */
class QuestionAnswerCardItem(
    val positionIndex: Int,
    override val answerCardItemText: String,
    val questionWrapper: QuestionWrapper
) : DefaultAnswerCard() {

    /**
     * These values are read from questionWrapper on each access and never cached.
     */
    override val isAnswerFinish: Boolean
        get() = questionWrapper.isFinish()

    override val isAnswerRight: Boolean
        get() = questionWrapper.isRight()

    override val isAnswerHalfRight: Boolean
        get() = questionWrapper.isHalfRight()

    override val questionPosition: Int
        get() = positionIndex
}
