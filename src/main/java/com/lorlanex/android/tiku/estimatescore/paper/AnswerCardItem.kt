/*
 * Turns an EstimateQuestionWrapper's EstimateSubmitInfo into an answer-card cell. Each state is
 * worked out afresh from the topics' statuses whenever it is asked for.
 */
package com.lorlanex.android.tiku.estimatescore.paper

import com.lorlanex.android.tiku.estimatescore.data.entity.EstimateSubmitInfo
import com.lorlanex.android.tiku.model.view.IAnswerCard
import com.lorlanex.android.tiku.model.wrapper.EstimateQuestionWrapper

/** A cell of the estimate's answer card: the question's number and how far it is estimated. */
class AnswerCardItem(private val position: Int, private val text: String, private val wrapper: EstimateQuestionWrapper) : IAnswerCard {

    override fun getQuestionPosition(): Int = position

    override fun getAnswerCardItemText(): String = text

    override fun isAnswerFinish(): Boolean = wrapper.estimateSubmitInfo.isFinish

    override fun isAnswerUnFinish(): Boolean = !isAnswerFinish

    /**
     * Right only when some topic is right and none is wrong, partly right or manually scored. For
     * example, one right topic plus one wrong topic makes isAnswerRight false.
     */
    override fun isAnswerRight(): Boolean = has(EstimateSubmitInfo.STATUS_RIGHT) && !isAnswerWrong && !isAnswerHalfRight

    override fun isAnswerWrong(): Boolean = has(EstimateSubmitInfo.STATUS_WRONG)

    /**
     * Partly right and manually scored topics both show as half right.
     */
    override fun isAnswerHalfRight(): Boolean = has(EstimateSubmitInfo.STATUS_FEWER) || has(EstimateSubmitInfo.STATUS_MANUAL)

    private fun has(status: Int) = wrapper.estimateSubmitInfo.topicList.any { it.status == status }
}
