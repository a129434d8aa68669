package com.lorlanex.android.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;

/** 试卷/作业主观题批改状态 (SubjectiveQuestionApi); nothing reads its data yet. */
public class PaperReportReadOverStatusRes extends BaseRes {
}
