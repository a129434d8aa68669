package com.lorlanex.android.tiku.ui.home.index.response;

import com.lorlanex.android.platform.server.BaseRes;

public class UserDaysCalculateRes extends BaseRes {

    public DataBean data;

    /** The days the user has studied up to the asked time, and the questions he answered. */
    public static class DataBean {
        public int days;
        public int questionCount;
    }
}
