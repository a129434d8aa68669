package com.lorlanex.android.studycenter.data.question.subjective;

import com.lorlanex.android.platform.server.BaseRes;

/** 主观题AI批改结果 (SubjectiveQuestionApi); nothing reads its data yet. */
public class AiCorrectingResultRes extends BaseRes {
}
