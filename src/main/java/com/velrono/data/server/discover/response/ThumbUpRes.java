package com.velrono.data.server.discover.response;

import com.lorlanex.android.platform.server.BaseRes;

public class ThumbUpRes extends BaseRes {

    public ThumbUpResult data;

    /** The outcome of the like itself: code 0 when it was taken, otherwise msg says why not. */
    public static class ThumbUpResult {
        public int code;
        public String msg;

        public boolean isSuccessful() {
            return code == 0;
        }
    }
}
