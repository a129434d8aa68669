package callback

import com.lorlanex.android.tiku.comment.question.IQuestionCommentContract

/** A question page that hands its comment section's parameters on; null when it shows no comments. */
interface HqQuestionCommentParamsProvider {
    fun getHqQuestionCommentParams(): IQuestionCommentContract.HqQuestionCommentParams?
}
