/*
 * A server response whose data holds the entrance assessment paper with its questions.
 */
package com.lorlanex.android.tiku.data.assessment.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.data.assessment.entity.EntranceAssessmentPaper;

public class EntranceAssessmentPaperRes extends BaseRes {

    public EntranceAssessmentPaper data;
}
