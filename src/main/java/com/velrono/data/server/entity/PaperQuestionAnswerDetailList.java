package com.velrono.data.server.entity;

import java.util.HashMap;
import java.util.List;

/** The user's answers to a paper, by question id. */
public class PaperQuestionAnswerDetailList {
    public HashMap<String, PaperAnswerDetail> userAnswerDetailList;

    public static class PaperAnswerDetail {
        public int isRight;
        public String userAnswerId;
        public List<QuestionAnswerDetail> answerDetail;
    }
}
