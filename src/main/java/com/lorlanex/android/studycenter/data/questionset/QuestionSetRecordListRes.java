package com.lorlanex.android.studycenter.data.questionset;

import com.lorlanex.android.platform.server.BaseRes;

/** The server's records of done question sets. */
public class QuestionSetRecordListRes extends BaseRes {
}
