package com.lorlanex.android.ai.data.response;

import com.lorlanex.android.platform.server.BaseRes;

/** What the user may still ask the assistant for the goods. */
public class AssistUserRightRes extends BaseRes {

    public AssistUserRight data;

    public static class AssistUserRight {
        /** True while the user asks on a free trial, whose remaining count is shown. */
        public boolean showRight;
        public int restRequestCount;
        public int totalRequestCount;
        public int usedRequestCount;

        public boolean isShowRight() {
            return showRight;
        }

        public int getRestRequestCount() {
            return restRequestCount;
        }

        public int getUsedRequestCount() {
            return usedRequestCount;
        }
    }
}
