package com.lorlanex.android.tiku.dataconverter.report

import com.lorlanex.android.tiku.model.PaperUserAnswer
import com.lorlanex.android.tiku.model.Question
import com.lorlanex.android.tiku.model.view.ReportQuestionItem

/**
 * The report of an assessment paper given by its questions: one answer-card item a question, in
 * their order, counted from the user's answers as PaperReportDataConverter counts a paper's.
 */
class ReportBuilder(questions: List<Question>?, private val paperUserAnswer: PaperUserAnswer?) : ReportBase() {

    init {
        questions?.forEach { question ->
            val item = ReportQuestionItem()
            item.childIndex = items.size
            item.answerCardItemText = (items.size + 1).toString()
            item.setQuestionId(question.id)
            item.isCorrect = paperUserAnswer?.getDetail(question.id)?.is_right ?: -1
            total++
            when {
                item.isAnswerRight -> correct++
                item.isAnswerWrong -> { wrong++; wrongIds.add(question.id) }
                else -> unFinish++
            }
            if (item.isCorrect >= 0) {
                doneIds.add(question.id)
            }
            items.add(item)
            itemMap[question.id] = item
        }
        score = paperUserAnswer?.score ?: 0f
    }

    fun getReportQuestionItems(): List<ReportQuestionItem> = items

    fun getPaperUserAnswer(): PaperUserAnswer? = paperUserAnswer
}
