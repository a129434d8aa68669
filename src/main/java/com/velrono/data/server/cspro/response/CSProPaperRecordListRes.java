package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** Papers of a study-center course, each with the user's last answer to it, if any. */
public class CSProPaperRecordListRes extends BaseRes {

    public List<PaperRecord> data;

    public static class PaperRecord {
        public long paperId;
        public String paperName;
        public int questionCount;
        public double totalScore;
        /** The last answer's id, score and submit time; answerId null while the paper is not done. */
        public String answerId;
        public double score;
        public long submitTime;
        /** How many times the user handed the paper in. */
        public int answerCount;
    }
}
