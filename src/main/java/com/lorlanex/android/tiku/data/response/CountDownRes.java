package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CountDownRes extends BaseRes {

    public CountDown data;

    /** Days left to the exam of the asked year, and the page its countdown opens. */
    public static class CountDown {
        public int countDown;
        public String url;
    }
}
