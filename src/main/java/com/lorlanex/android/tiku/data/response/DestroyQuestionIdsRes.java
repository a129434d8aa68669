package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.platform.server.BaseRes;

/** The ids of the user's mastered ("destroyed") wrong questions asked for, with their count. */
public class DestroyQuestionIdsRes extends BaseRes {
    public ErrorQuestionIdsRes.DataBean data;
}
