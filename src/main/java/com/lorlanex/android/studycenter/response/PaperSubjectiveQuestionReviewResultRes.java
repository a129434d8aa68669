package com.lorlanex.android.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;

/** 主观题批改详情 (SubjectiveQuestionApi); nothing reads its data yet. */
public class PaperSubjectiveQuestionReviewResultRes extends BaseRes {
}
