package host

import callback.UploadMediaCallback
import com.lorlanex.android.tiku.question.model.OneCaseToMoreInfo

/** The screen a case answer page answers into: score, answers, and its buttons. */
interface CaseAnswerHost : UploadMediaCallback {
    fun onTotalScoreChange(totalScore: Float)
    fun isShowScoreWhenAnalyze(): Boolean
    fun onOptionBlankContentChange(s: String?)
    fun onOptionSelected(questionId: String, questionType: Int, answer: ArrayList<String>)
    fun onCaseFillBlankOptionChange(questionId: String, optionValue: String?)
    fun onCanNotDoClick(isOpen: Boolean)
    fun onConfirmAnswerClick(isOpen: Boolean)
    fun onOneCaseToMore(qid: Long, oneCaseToMoreInfo: OneCaseToMoreInfo)
}
