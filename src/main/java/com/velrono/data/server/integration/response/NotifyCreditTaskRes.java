package com.velrono.data.server.integration.response;

import com.lorlanex.android.platform.server.BaseRes;

public class NotifyCreditTaskRes extends BaseRes {

    public Data data;

    public Data getData() {
        return data;
    }

    /** The credit the finished task gave. */
    public static class Data {
        public int credit;

        public int getCredit() {
            return credit;
        }
    }
}
