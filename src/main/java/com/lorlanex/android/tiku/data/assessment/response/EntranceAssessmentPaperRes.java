package com.lorlanex.android.tiku.data.assessment.response;

import com.lorlanex.android.platform.server.BaseRes;

public class EntranceAssessmentPaperRes extends BaseRes {
}
