/*
 * Server reply whose data is a list of knowledge report entries, one for each knowledge point.
 */
package com.lorlanex.android.tiku.ui.report.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.ui.report.response.entity.KnowledgeReportsBean;

import java.util.List;

public class ReportKnowledgeRes extends BaseRes {
    public List<KnowledgeReportsBean> data;
}
