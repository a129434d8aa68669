/*
 * A server response whose data field carries the entrance assessment report.
 */
package com.lorlanex.android.tiku.data.assessment.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.data.assessment.entity.EntranceAssessmentPaperReport;

public class EntranceAssessmentPaperReportRes extends BaseRes {

    public EntranceAssessmentPaperReport data;
}
