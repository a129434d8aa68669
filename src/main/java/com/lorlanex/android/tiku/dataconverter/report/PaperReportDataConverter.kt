package com.lorlanex.android.tiku.dataconverter.report

import com.lorlanex.android.tiku.dataconverter.AnswerReport
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper

/**
 * The report of a paper. For now: what is left to score before the paper is handed in.
 */
class PaperReportDataConverter {

    companion object {
        /** Short-answer topics (qtype 5) answered on question pages whose answer was not opened count as unscored. */
        @JvmStatic
        fun buildReport(questionWrappers: List<QuestionWrapper>?): AnswerReport? {
            if (questionWrappers == null) {
                return null
            }
            val report = AnswerReport()
            questionWrappers.forEachIndexed { index, wrapper ->
                val answers = wrapper.answers
                if (wrapper.type != 0 || answers == null || answers.none { it.qtype == 5 }) {
                    return@forEachIndexed
                }
                if (wrapper.isShowAnswer) {
                    report.scoredCount++
                    return@forEachIndexed
                }
                answers.forEachIndexed { topicIndex, answer ->
                    if (answer.qtype == 5 && answer.isAnswered) {
                        if (report.firstIndex < 0) {
                            report.firstIndex = index
                            report.answerPanelIndex = topicIndex
                        }
                        report.unscoredCount++
                    }
                }
            }
            return report
        }
    }
}
