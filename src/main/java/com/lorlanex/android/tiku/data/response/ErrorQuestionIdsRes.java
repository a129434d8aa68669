package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.platform.server.BaseRes;

/** The ids of the user's wrong questions asked for (all, or of one chapter, knowledge point or type), with their count. */
public class ErrorQuestionIdsRes extends BaseRes {
    public DataBean data;

    public static class DataBean {
        public long[] question_ids;
        public int total;
    }
}
