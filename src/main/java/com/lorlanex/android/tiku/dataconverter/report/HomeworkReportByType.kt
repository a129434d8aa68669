/*
 * Builds a homework report with one ReportQuestionItem per question, grouped by numeric question
 * type and labelled through QType.getQuestionTypeString. The constructor walks the questions in
 * order and calls judgeQuestion for each. judgeQuestion finds the matching answer record and
 * updates the correct and wrong counters of ReportBase; unFinish, questionIds and groups are
 * derived afterwards. Each question, including one with sub-questions (qtype 6 or 7), counts
 * exactly once toward total, correct and wrong.
 */
package com.lorlanex.android.tiku.dataconverter.report

import android.text.TextUtils
import androidx.core.util.Pair
import com.lorlanex.android.tiku.model.HomeworkAnswerDetail
import com.lorlanex.android.tiku.model.QType
import com.lorlanex.android.tiku.model.Question
import com.lorlanex.android.tiku.model.view.ReportQuestionItem
import com.lorlanex.android.tiku.model.wrapper.Homework
import com.lorlanex.android.tiku.model.wrapper.HomeworkAnswer

/**
 * 作业按题型汇总报告
 *
 */
class HomeworkReportByType(
    val homeworkAnswer: HomeworkAnswer,
    homeinfo: Homework,
    val headerTitlePrefix: String
) : ReportBase() {
    /**
     * Must stay above init: property initializers and init blocks run in declaration order, and
     * the loop reads homework.
     */
    val homework = homeinfo

    init {
        val homeinfo = homeinfo
        total = 0
        correct = 0
        unFinish = 0
        questionIds = ""
        val allid = StringBuilder()

        val questionSize = if (homeinfo.questionList == null) 0 else homeinfo.questionList.size
        if (homeinfo.questionList != null && questionSize > 0) {
            for (i in 0 until questionSize) {
                val info = homework.questionList.get(i)
                // Each id is followed by a comma; the trailing one is cut after the loop.
                allid.append(homework.questionList.get(i).id).append(",")

                val item = ReportQuestionItem()
                item.groupIndex = 0 // 默认 0 ，不需要分组
                // answerdetail里面表示题目的是question_id, 子题是topic_id
                val rightValue = judgeQuestion(homeworkAnswer.homeworkAnswerDetail, info.id, info)

                // -1 when no answer record matches or nothing was answered, 2 when right, any
                // other is_right value when wrong.
                item.isCorrect = rightValue
                total++
                item.childIndex = i
                item.answerCardItemText = (i + 1).toString()
                item.qType = info.qtype
                item.setQuestionId(info.id)
                items.add(item)
                itemMap.put(info.id, item)
                if (item.isAnswerWrong) {
                    wrongIds.add(info.id)
                }
            }
            // The questions neither right nor wrong: unanswered, or with no answer entry.
            unFinish = total - correct - wrong

            val str = allid.toString()
            // Drops the trailing comma: ids 11 and 12 give "11,12," and end as "11,12".
            questionIds = if (str.isNotEmpty()) str.substring(0, str.length - 1) else str

            groupByType()
        }
    }

    /**
     * 按题型分组
     */
    private fun groupByType() {
        // mutableMapOf gives a LinkedHashMap, so groups follow first appearance: qtypes 1, 5, 1
        // give type 1 with items 1 and 3, then type 5 with item 2.
        val linkedHashMap = mutableMapOf<Int, ArrayList<ReportQuestionItem>>()
        for (item in items) {
            val qType = item.qType
            var data = linkedHashMap[qType]
            if (data == null) {
                data = arrayListOf<ReportQuestionItem>()
            }
            data.add(item)
            linkedHashMap.put(qType, data)
        }

        for ((key, collection) in linkedHashMap) {
            // The integer key becomes the group's display label here.
            groups.add(
                Pair(QType.getQuestionTypeString(key), collection)
            )
        }
    }

    /**
     * True as soon as any answer string of any detail is non-empty; a null or empty list, or only
     * empty strings, give false. Whitespace counts as an answer, since TextUtils.isEmpty checks
     * only for null and zero length.
     */
    private fun hasAnswer(answerDetails: List<HomeworkAnswerDetail.AnswerDetail>?): Boolean {
        var result = false
        if (answerDetails != null) {
            for (detail in answerDetails) {
                if (detail.answer != null && detail.answer.isNotEmpty()) {
                    for (ans in detail.answer) {
                        if (!TextUtils.isEmpty(ans)) {
                            result = true
                            break
                        }
                    }
                    if (result) {
                        break
                    }
                }
            }
        }

        return result
    }

    /**
     * The same test as hasAnswer, applied to one sub-question's detail.
     */
    private fun hasNonEmptyAnswer(detail: HomeworkAnswerDetail.AnswerDetail): Boolean {
        var result = false
        if (detail.answer != null && detail.answer.isNotEmpty()) {
            for (ans in detail.answer) {
                if (!TextUtils.isEmpty(ans)) {
                    result = true
                    break
                }
            }
        }

        return result
    }

    /**
     * 返回作答结果：未找到或未作答为 -1，否则为 is_right（含子题时全对为 2，否则为 0）
     */
    private fun judgeQuestion(
        answerDetails: List<HomeworkAnswerDetail>,
        id: Long,
        info: Question
    ): Int {
        var result = -1
        var i = 0
        val count = answerDetails.size
        // Linear scan; only the first record whose question_id matches is used, and the break at
        // its end stops the search.
        while (i < count) {
            if (answerDetails[i].question_id == id) {
                if (hasAnswer(answerDetails[i].answer_detail)) {
                    if (info.qtype == 5) {
                        // An is_right of 2 means right; any other value counts as wrong.
                        result = answerDetails[i].is_right
                        if (result == 2) {
                            correct++
                        } else {
                            wrong++
                        }
                    } else if (info.qtype == 6 || info.qtype == 7) { // 含子题的题型
                        var count_answer_topic: Int
                        count_answer_topic = 0
                        // With topic_list null, the result stays -1 and neither counter changes,
                        // so the question ends up in unFinish.
                        if (info.topic_list != null) {
                            for (f in info.topic_list) { // 问题的所有子题
                                // Only the first detail with the sub-question's topic_id is
                                // judged; a sub-question without one is never counted as right.
                                for (d in answerDetails[i].answer_detail) {// 已经做的子题
                                    if (d.topic_id == f.id) {
                                        if (hasNonEmptyAnswer(d) && d.is_right == 2) { // 存在回答且正确
                                            count_answer_topic++
                                        }
                                        break
                                    }
                                }

                            }
                            // Example: 3 sub-questions with 2 right give 2 != 3, so 0 and one
                            // wrong; an empty topic_list gives 0 == 0 and so 2.
                            result = if (count_answer_topic == info.topic_list.size)
                                2
                            else
                                0
                            // Counted once, as total counts it: right only with every sub-question right.
                            if (result == 2) {
                                correct++
                            } else {
                                wrong++
                            }
                        }

                    } else {
                        result = answerDetails[i].is_right
                        if (result == 2) {
                            correct++
                        } else {
                            wrong++
                        }
                    }
                } else {    // 未回答
                    // Unanswered records are set to -1 in place, on the detail and on each
                    // sub-detail, which changes the shared HomeworkAnswer data; the counters stay
                    // unchanged.
                    answerDetails[i].is_right = -1
                    for (d in answerDetails[i].answer_detail.orEmpty()) {
                        d.is_right = -1
                    }
                }
                break
            }
            i++
        }

        return result
    }

}
