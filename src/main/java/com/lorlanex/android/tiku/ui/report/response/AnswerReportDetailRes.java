/*
 * Server reply on top of BaseRes. Its data field carries the answer report detail.
 */
package com.lorlanex.android.tiku.ui.report.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.model.AnswerReportDetail;

public class AnswerReportDetailRes extends BaseRes {

    public AnswerReportDetail data;
}
