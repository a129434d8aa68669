package com.lorlanex.android.tiku.dataconverter.report

import androidx.core.util.Pair
import com.lorlanex.android.tiku.dataconverter.AnswerReport
import com.lorlanex.android.tiku.model.PaperUserAnswer
import com.lorlanex.android.tiku.model.view.ReportQuestionItem
import com.lorlanex.android.tiku.model.wrapper.PaperContent
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper

/**
 * The report of a handed-in paper: one answer-card item a question, by the paper's groups, counted
 * from the user's answers (is_right 2 right, 0 wrong, -1 or no detail left). The companion also
 * tells what is left to score before the paper is handed in.
 */
class PaperReportDataConverter(val paperContent: PaperContent, val paperUserAnswer: PaperUserAnswer?) : ReportBase() {

    init {
        val ids = StringBuilder()
        paperContent.question_list?.group_list?.forEachIndexed { groupIndex, group ->
            val list = ArrayList<ReportQuestionItem>()
            group.questionIdList?.forEach { id ->
                val item = ReportQuestionItem()
                item.groupIndex = groupIndex
                item.childIndex = items.size
                item.answerCardItemText = (items.size + 1).toString()
                item.setQuestionId(id)
                item.isCorrect = paperUserAnswer?.getDetail(id)?.is_right ?: -1
                total++
                when {
                    item.isAnswerRight -> correct++
                    item.isAnswerWrong -> { wrong++; wrongIds.add(id) }
                    else -> unFinish++
                }
                if (item.isCorrect >= 0) {
                    doneIds.add(id)
                }
                items.add(item)
                itemMap[id] = item
                list.add(item)
                ids.append(if (ids.isEmpty()) "" else ",").append(id)
            }
            groups.add(Pair(group.group_name ?: "", list))
        }
        questionIds = ids.toString()
        score = paperUserAnswer?.score ?: 0f
    }

    fun getReportQuestionItems(): List<ReportQuestionItem> = items

    companion object {
        /** Short-answer topics (qtype 5) answered on question pages whose answer was not opened count as unscored. */
        /** The question ids of the paper, comma-joined, as the answer-detail request takes them. */
        @JvmStatic
        fun toPostBody(paperContent: PaperContent?): String =
            paperContent?.question_list?.group_list?.flatMap { it.questionIdList ?: emptyList() }?.joinToString(",") ?: ""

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
