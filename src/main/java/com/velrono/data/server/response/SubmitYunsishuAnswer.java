package com.velrono.data.server.response;

import com.velrono.data.server.entity.AnswerDetail;

import java.util.List;

/** Result of a submitted study-plan homework: each answer and the knowledge points it shows. */
public class SubmitYunsishuAnswer {
    public List<AnswerDetail> answer_detail;
    public List<YunsishuKnowledge> knowledgesList;
}
