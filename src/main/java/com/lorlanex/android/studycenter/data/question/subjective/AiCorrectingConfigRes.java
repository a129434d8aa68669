package com.lorlanex.android.studycenter.data.question.subjective;

import com.lorlanex.android.platform.server.BaseRes;

/** AI批改配置 (SubjectiveQuestionApi); nothing reads its data yet. */
public class AiCorrectingConfigRes extends BaseRes {
}
