/*
 * Builds a homework report in which each question becomes one ReportQuestionItem, and the items
 * are grouped under their question type description text. The constructor walks the homework's
 * questions in order and calls judgeQuestion on each. judgeQuestion finds the question's answer
 * record and raises the shared correct and wrong counters in ReportBase; afterwards the
 * constructor derives unFinish, questionIds and groups. For questions with sub-questions (qtype 6
 * or 7), each sub-question counts separately toward total, correct and wrong, so the counters
 * measure sub-questions while items hold one entry per question. All results are computed once, at
 * construction.
 */
package com.lorlanex.android.tiku.dataconverter.report

import android.text.TextUtils
import androidx.core.util.Pair
import com.lorlanex.android.tiku.model.HomeworkAnswerDetail
import com.lorlanex.android.tiku.model.Question
import com.lorlanex.android.tiku.model.view.ReportQuestionItem
import com.lorlanex.android.tiku.model.wrapper.Homework
import com.lorlanex.android.tiku.model.wrapper.HomeworkAnswer

/**
 * 作业按题型描述汇总报告
 *
 */
class HomeworkReportByDesc(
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
                // Example: a question with 3 sub-questions adds 3 to total, matching the
                // per-sub-question counts judgeQuestion makes.
                if (info.qtype == 6 || info.qtype == 7) {
                    total += info.topic_list?.size ?: 0 // 总量按子题数量计算
                } else {
                    total++
                }
                item.childIndex = i
                item.answerCardItemText = (i + 1).toString()
                item.qType = info.qtype
                item.setQuestionId(info.id)
                item.setQTypeDesc(info.questionTypeString ?: "")
                items.add(item)
                // A later question with the same id replaces the earlier one in itemMap, while
                // items keeps both.
                itemMap.put(info.id, item)
                if (item.isAnswerWrong) {
                    wrongIds.add(info.id)
                }
            }
            // Counted as total is: each unanswered sub-question of a case question adds one.
            unFinish = total - correct - wrong

            val str = allid.toString()
            // Drops the trailing comma: ids 11 and 12 give "11,12," and end as "11,12".
            questionIds = if (str.isNotEmpty()) str.substring(0, str.length - 1) else str

            groupByTypeDesc()
        }
    }

    /**
     * 按题型小类型归纳,
     */
    private fun groupByTypeDesc() {
        // mutableMapOf gives a LinkedHashMap, so groups keep the order in which each description
        // first appears: descriptions A, B, A give A with items 1 and 3, then B with item 2.
        val linkedHashMap = mutableMapOf<String, ArrayList<ReportQuestionItem>>()
        for (item in items) {
            val typeDesc = item.qTypeDesc ?: ""
            var data = linkedHashMap[typeDesc]
            if (data == null) {
                data = arrayListOf<ReportQuestionItem>()
            }
            data.add(item)
            linkedHashMap.put(typeDesc, data)
        }

        for ((key, collection) in linkedHashMap) {
            groups.add(
                Pair(key, collection)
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
                    // Recorded as done once any non-empty answer exists, whether right or wrong.
                    doneIds.add(id)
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
                        // though the id is already in doneIds.
                        if (info.topic_list != null) {
                            for (f in info.topic_list) { // 问题的所有子题
                                // Only the first detail with the sub-question's topic_id is
                                // judged. A sub-question with no detail, or with only empty
                                // answers, adds to neither counter and so lands in unFinish.
                                for (d in answerDetails[i].answer_detail) {// 已经做的子题
                                    if (d.topic_id == f.id) {
                                        if (hasNonEmptyAnswer(d)) { // 存在回答
                                            if (f.qtype == 5) {
                                                if (d.is_right == 2) {
                                                    correct++
                                                    count_answer_topic++
                                                } else {
                                                    wrong++
                                                    break
                                                }
                                            } else {
                                                if (d.is_right == 2) {
                                                    correct++
                                                    count_answer_topic++
                                                } else {
                                                    wrong++
                                                    break
                                                }
                                            }
                                        }
                                        break
                                    }
                                }

                            }
                            // Example: 3 sub-questions, 2 right and 1 wrong, add 2 to correct and
                            // 1 to wrong and give 0; an empty topic_list gives 0 == 0 and so 2.
                            result = if (count_answer_topic == info.topic_list.size)
                                2
                            else
                                0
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
