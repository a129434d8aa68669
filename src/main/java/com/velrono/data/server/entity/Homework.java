package com.velrono.data.server.entity;

import java.util.List;

/** A question of a homework or paper, with its topics and the user's answers. */
public class Homework {
    public long id;
    public long userHomeworkId;
    public String userHomeworkIdStr;
    /** 1 when the user's last answer to this question was right. */
    public int userAnswerIsRight;
    public List<Topic> topicList;
    /** The header a chapter-consolidate paper shows over this question. */
    public String questionShowHeaderTitle;
    /** The question's text. */
    public String content;

    /** One topic (sub-question) of a question. */
    public static class Topic {
        public long id;
        public long qId;
        /** The topic's row in the local answer store. */
        public long dbId;
        public String content;
        public List<Option> optionList;
        public Double score;
        public HomeworkAnswer userAnswer;
        public QuestionAnswerDetail answerDetail;
        public QuestionAnswerDetail questionAnswerDetail;
        /** The right options, e.g. "A" or "AC". */
        public String answerOption;

        /** A choice of a topic: its letter and text. */
        public static class Option {
            public String seq;
            public String content;
        }

        public void setAppTopicScore(double score) {
            this.score = score;
        }
    }

    /** Not answered: the user's answers and their results dropped. */
    public void reset() {
        if (topicList != null) {
            for (Topic topic : topicList) {
                topic.userAnswer = null;
                topic.answerDetail = null;
            }
        }
    }
}
