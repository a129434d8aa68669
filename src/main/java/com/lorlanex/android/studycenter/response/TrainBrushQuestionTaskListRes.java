package com.lorlanex.android.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;

/** A study-center reply (CSProStudyApi); nothing reads its data yet. */
public class TrainBrushQuestionTaskListRes extends BaseRes {
}
