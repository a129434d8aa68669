package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CountDownRes extends BaseRes {

    public Data data;

    /** Days left until the exam. */
    public static class Data {
        public int countDown;
    }
}
