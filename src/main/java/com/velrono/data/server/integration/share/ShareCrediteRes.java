package com.velrono.data.server.integration.share;

import com.lorlanex.android.platform.server.BaseRes;

/** The credit points a share earned. */
public class ShareCrediteRes extends BaseRes {
    /** The kind of action: a share. */
    public static final int TYPE_SHARE = 1;
    /** What was shared: a discover article, or anything else. */
    public static final int CONTENT_TYPE_DISCOVER = 1;
    public static final int CONTENT_TYPE_OTHER = 2;
    /** The credit task it counts for: sharing an article, or sharing anything else. */
    public static final int TASK_SAHRE = 1;
    public static final int TASK_OTHER_SAHRE = 2;

    private ShareCredit data;

    public ShareCredit getData() {
        return data;
    }

    public static class ShareCredit {
        private int credit;

        public int getCredit() {
            return credit;
        }
    }
}
