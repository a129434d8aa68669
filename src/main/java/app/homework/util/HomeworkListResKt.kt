/*
 * Copies user answer details and per-topic scores from separate server responses onto the topics
 * of a homework list. fillUserAnswers unpacks the answer response and calls applyUserAnswer for
 * each homework. applyUserAnswer finds a map entry by the topic's question id as a string, then
 * picks the answer detail whose topic id matches. applyTopicScores checks every topic against
 * every question in every group and writes the score that the matching group reports. Both change
 * the homework objects in place, and a null list, map or group list makes them stop early.
 */
@file:JvmName("HomeworkListResKt")

package app.homework.util

import com.velrono.data.server.entity.Homework
import com.velrono.data.server.entity.HomeworkAnswer
import com.velrono.data.server.entity.PaperContent
import com.velrono.data.server.entity.PaperQuestionAnswerDetailList
import com.velrono.data.server.response.HomeworkListRes

/**
 * 将 userAnswerDetailList 设置到作业列表对象中
 *
 * @receiver 作业列表
 */
fun HomeworkListRes.fillUserAnswers(
    answerDetailList: PaperQuestionAnswerDetailList?
) {
    // 当没有返回用户答题信息列表时, 直接返回
    if (answerDetailList == null) return

    // A response without data leaves nothing to fill, and the same holds on the next line when the
    // answer list is null.
    val homeworkList = data ?: return
    val userAnswerDetailList = answerDetailList.userAnswerDetailList ?: return
    homeworkList.forEach { homework ->
        applyUserAnswer(homework, userAnswerDetailList)
    }
}

/**
 * 按题目 id 将用户答题详情设置到作业的各题目上
 */
fun applyUserAnswer(
    homework: Homework?,
    userAnswerDetailMap: HashMap<String, PaperQuestionAnswerDetailList.PaperAnswerDetail>
) {
    homework ?: return
    homework.topicList?.let { topics ->
        if (topics.size > 0) {
            for (topic in homework.topicList) {
                val questionId = topic.qId
                // Map keys are the question id as text, so a qId of 12 looks up "12"; appending ""
                // does not change the string.
                if (userAnswerDetailMap.containsKey(questionId.toString() + "")) {
                    val userAnswerDetail = userAnswerDetailMap[questionId.toString() + ""]
                    if (userAnswerDetail != null) {
                        // The flag is kept on the homework, not the topic, so when several topics
                        // match, the last topic processed sets it.
                        homework.userAnswerIsRight = userAnswerDetail.isRight
                        if (userAnswerDetail.answerDetail != null && userAnswerDetail.answerDetail.size > 0) {
                            for (answerDetail in userAnswerDetail.answerDetail) {
                                // Only the detail whose topicId equals this topic's id is
                                // attached; the other details in the same entry go to sibling
                                // topics.
                                if (answerDetail.topicId == topic.id) {
                                    topic.answerDetail = answerDetail
                                    answerDetail.userAnswerId = userAnswerDetail.userAnswerId
                                    if (answerDetail.answer != null && answerDetail.answer.size > 0) {
                                        // An existing userAnswer is reused and its fields are
                                        // overwritten.
                                        if (topic.userAnswer == null) {
                                            topic.userAnswer = HomeworkAnswer()
                                        }
                                        topic.userAnswer.questionId = topic.qId
                                        topic.userAnswer.topicId = topic.id
                                        // topic.answerDetail was set to answerDetail a few lines
                                        // above, so this copies that detail's non-empty answer.
                                        topic.userAnswer.answer = topic.answerDetail.answer
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * 将题组中对应题目的分值设置到作业的各题目上
 */
fun applyTopicScores(
    list: HomeworkListRes?,
    questionGroups: List<PaperContent.QuestionList.QuestionGroup>?
) {
    if (questionGroups == null) {
        return
    }
    list?.data?.forEach { homework ->
        homework?.topicList?.forEach { topic ->
            if (topic == null) {
                // return@forEach skips only this topic and moves on to the next one, like
                // continue.
                return@forEach
            }
            questionGroups.forEach { group ->
                group.questionList?.forEach { question ->
                    if (question.id == topic.qId) {
                        // A topic can match questions in several groups, so the last group that
                        // returns a non-null score decides the value.
                        val topicScore = group.getTopicScore(topic.qId, topic.id)
                        topicScore?.let { topic.setAppTopicScore(it) }
                    }
                }
            }
        }
    }
}
