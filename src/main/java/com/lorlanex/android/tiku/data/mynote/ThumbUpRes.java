package com.lorlanex.android.tiku.data.mynote;

import com.lorlanex.android.platform.server.BaseRes;

/** The result of liking or unliking a comment. */
public class ThumbUpRes extends BaseRes {
    public ThumbUp data;

    public static class ThumbUp {
        public boolean success;
        public String msg;

        public boolean isSuccessful() {
            return success;
        }
    }
}
