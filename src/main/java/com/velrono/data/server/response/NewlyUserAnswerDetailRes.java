/*
 * Holds a list of per-question answer records. Each record gives the question, the user's homework
 * id both as a number and as a string, and the answer details. Each AnswerDetailBean turns itself
 * into a QuestionAnswerDetail entity by copying its fields. Both other converters go through that
 * copy, so a field added here must also be added to transform to reach either of them.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.entity.QuestionAnswerDetail;

import java.util.List;

public class NewlyUserAnswerDetailRes extends BaseRes {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long questionId;
        private long userHomeworkId;
        private String userHomeworkIdStr;
        private List<AnswerDetailBean> answerDetail;

        public long getQuestionId() {
            return questionId;
        }

        public long getUserHomeworkId() {
            return userHomeworkId;
        }

        public String getUserHomeworkIdStr() {
            return userHomeworkIdStr;
        }

        public List<AnswerDetailBean> getAnswerDetail() {
            return answerDetail;
        }

        public static class AnswerDetailBean {
            private long id;
            private long questionId;
            private long topicId;
            private int isRight;
            private double score;
            private long userAnswerId;
            private List<String> answer;

            public long getTopicId() {
                return topicId;
            }

            public long getQuestionId() {
                return questionId;
            }

            /**
             * Builds a new QuestionAnswerDetail on each call, so two calls never return the same
             * instance.
             */
            public QuestionAnswerDetail transform() {
                QuestionAnswerDetail detail = new QuestionAnswerDetail();
                detail.id = id;
                detail.question_id = questionId;
                // questionId fills both question_id and questionId on the entity, so either field
                // gives the same value.
                detail.questionId = questionId;
                detail.topicId = topicId;
                detail.isRight = isRight;
                detail.score = score;
                detail.userAnswerId = userAnswerId;
                detail.answer = answer;
                return detail;
            }

            /**
             * Copies the fields first, then lets the entity build the HomeworkAnswer from that
             * copy.
             */
            public HomeworkAnswer transformUserAnswer() {
                return transform().transformUserAnswer();
            }

            public QuestionAnswerDetail transformAnswerDetail() {
                return transform();
            }
        }
    }
}
