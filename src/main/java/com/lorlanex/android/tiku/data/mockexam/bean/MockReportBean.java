package com.lorlanex.android.tiku.data.mockexam.bean;

import java.util.List;

/**
 * The user's report of a mock subject paper: score, place among those who sat it, time, and how
 * he did a question type.
 */
public class MockReportBean {
    public String mockName;
    public String categoryName;
    public double score;
    public double totalScore;
    public int rank;
    public int totalCount;
    public long useTime;
    public List<MockReportPaperDetail> paperDetails;

    /** One question type of the paper: how many questions, how many answered right. */
    public static class MockReportPaperDetail {
        private String qTypeName;
        private long totalNum;
        private long rightNum;
        /** A case question type, shown in its own row style. */
        public boolean isCase;

        public String getQTypeName() {
            return qTypeName;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public long getRightNum() {
            return rightNum;
        }
    }
}
