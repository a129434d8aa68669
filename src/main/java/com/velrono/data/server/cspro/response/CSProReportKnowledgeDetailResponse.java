package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The knowledge points (chapters) of a subject at one mastery level, with the user's answers in each. */
public class CSProReportKnowledgeDetailResponse extends BaseRes {

    public List<KnowledgeMastery> data;

    public static class KnowledgeMastery {
        public long knowledgeId;
        public String knowledgeName;
        /** Questions of the point the user answered, and how many of them right. */
        public int answerCount;
        public int rightCount;
        /** ReportType.MasteryLevel's value. */
        public int masteryLevel;
    }
}
