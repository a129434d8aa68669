package com.lorlanex.android.tiku.data.assessment.response;

import com.lorlanex.android.platform.server.BaseRes;

public class EntranceAssessmentRes extends BaseRes {
}
