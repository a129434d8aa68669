package com.lorlanex.android.tiku.ui.report.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

public class WeakKnowledgeListRes extends BaseRes {

    public List<WeakKnowledgeDataBean> data;

    /** A knowledge point the user answers worst, with the share he got right. */
    public static class WeakKnowledgeDataBean {
        public String knowledgeName;
        public int rightPercent;
    }
}
