/*
 * Response whose data wraps a PaperUserAnswerBrief together with a total count in the nested
 * DataBean.
 */
package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.model.PaperUserAnswerBrief;

public class PaperUserAnswerBriefRes extends BaseRes {
    public DataBean data;

    public static class DataBean {
        /** 1 once the submitted paper is scored. */
        public int total;
        public PaperUserAnswerBrief paperUserAnswerBrief;
    }
}
