package com.velrono.data.server.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;

/** The server's question counts by question type. */
public class QuestionTypeRes extends BaseRes {
}
