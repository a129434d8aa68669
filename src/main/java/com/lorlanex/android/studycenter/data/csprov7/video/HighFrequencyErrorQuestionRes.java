package com.lorlanex.android.studycenter.data.csprov7.video;

import com.lorlanex.android.platform.server.BaseRes;

/** The server's questions most often answered wrong. */
public class HighFrequencyErrorQuestionRes extends BaseRes {
}
