package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The user's wrong questions of a teaching book that stand in none of its chapters. */
public class UnCategorizedQuestionIdsRes extends BaseRes {
    public DataBean data;

    public static class DataBean {
        public int total;
        public List<Long> questionIds;
    }
}
