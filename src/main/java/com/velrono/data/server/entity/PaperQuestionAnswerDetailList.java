package com.velrono.data.server.entity;

import java.util.HashMap;
import java.util.List;

/** The user's answers to a paper, by question id. */
public class PaperQuestionAnswerDetailList {
    public HashMap<String, PaperAnswerDetail> userAnswerDetailList;
    public Feedback feedback;
    /** The answer record's id and its paper's title. */
    public long userAnswerId;
    public String paperTitle;

    /** The knowledge points the answers point to. */
    public static class Feedback {
        public List<Knowledge> knowledgeList;
    }

    public static class Knowledge {
        public long id;
        public String name;
    }

    public static class PaperAnswerDetail {
        public int isRight;
        public long userAnswerId;
        public List<QuestionAnswerDetail> answerDetail;
    }
}
