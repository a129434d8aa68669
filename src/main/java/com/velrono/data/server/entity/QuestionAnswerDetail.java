/*
 * Holds one topic's answer and result, and can turn it into a HomeworkAnswer.
 */
package com.velrono.data.server.entity;

import java.util.List;

/** How the user answered one topic, and its result. */
public class QuestionAnswerDetail {
    public long id;
    public long sumId;
    public long uid;
    public long question_id;
    public long questionId;
    public long topicId;
    public long userAnswerId;
    public List<String> answer;
    public int isRight;
    public double score;

    public HomeworkAnswer transformUserAnswer() {
        HomeworkAnswer userAnswer = new HomeworkAnswer();
        // Prefers question_id and falls back to questionId when it is 0. For example, question_id
        // 0 with questionId 7 gives 7.
        userAnswer.questionId = question_id != 0 ? question_id : questionId;
        userAnswer.topicId = topicId;
        userAnswer.answer = answer;
        return userAnswer;
    }
}
