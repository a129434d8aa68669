package paperkit

import android.view.ViewGroup
import android.widget.TextView
import com.velrono.data.server.response.PaperQuestionAnswerDetailListRes

/** Shows a handed-in paper's report in its container: the questions answered right of all answered. */
open class PaperReportHandler(protected val container: ViewGroup) {

    protected val reportView: TextView = TextView(container.context).also { container.addView(it) }

    open fun handleReport(answerListRes: PaperQuestionAnswerDetailListRes) {
        val answers = answerListRes.data?.userAnswerDetailList?.values.orEmpty()
        val right = answers.count { it.isRight == 2 }
        reportView.text = "${answerListRes.paperTitle ?: ""}\n答对 $right / ${answers.size} 题"
    }
}
