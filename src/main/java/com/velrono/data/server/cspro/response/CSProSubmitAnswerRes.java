package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CSProSubmitAnswerRes extends BaseRes {

    public CSProHomeworkResult data;

    /** A handed-in homework: the user's answer record and how many questions were right. */
    public static class CSProHomeworkResult {
        public String userAnswerId;
        public int rightNum;
        public int wrongNum;
    }
}
