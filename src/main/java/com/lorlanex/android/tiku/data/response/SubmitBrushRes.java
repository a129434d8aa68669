package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.platform.server.BaseRes;

public class SubmitBrushRes extends BaseRes {

    public Data data;

    /** The exercise submitted and the user's answer record of it. */
    public static class Data {
        public long homeWorkId;
        public long userHomeWorkId;
    }
}
