package com.lorlanex.android.tiku.data.assessment.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The chosen subjects (category ids) that have an entrance assessment. */
public class EntranceAssessmentRes extends BaseRes {

    public List<Long> data;
}
